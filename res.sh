#!/usr/bin/env bash
# Unpacks the library classes and assets of the AARs and compiles the resources with Debian's aapt,
# for javac and Robolectric.
set -euo pipefail
t=target; mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
rm -rf $t/assets; mkdir -p $t/assets; [ -d src/main/assets ] && cp -r src/main/assets/. $t/assets/
S=(); P=()
for a in $t/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $a))
  [ -d $d/res ] && find $d/res -name '*.xml' -exec sed -i 's|<id name=|<item type="id" name=|g' {} +
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*')
  [ -d $d/assets ] && cp -r $d/assets/. $t/assets/
  [ -d $d/res ] && S+=(-S $d/res)
  P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml))
done
extra=$(printf '%s:' "${P[@]}"); extra=${extra%:}
aapt package -f -m --auto-add-overlay --non-constant-id -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${S[@]}" -A $t/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ --extra-packages "$extra"
cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.gmail.ecogeo.tvschedule2
P
