/*
 * Channel lineups of TV providers, each tied to an asset file that maps channel ids to the numbers
 * that provider uses. loadMapping reads that asset line by line through ChannelNumberParser into a
 * new map, and NONE carries no numbers.
 */
package app.channel;

import android.content.Context;

import app.tvschedule.util.AppUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public enum ChannelSet {
    KT                      ("KT 올레",           "channel_numbers_kt"),
    SK_BROARDBAND           ("SK 브로드밴드",      "channel_numbers_sk_broadband"),
    LG_UPLUS                ("LG 유플러스",       "channel_numbers_lg_uplus"),
    KT_SKYLIFE              ("KT 스카이라이프",    "channel_numbers_kt_skylife"),
    CJ_HELLO_SEOUL_YANCHEON ("LG 헬로비전 - 서울 양천","channel_numbers_lg_hello_seoul_yangcheon"),
    CJ_HELLO_SEOUL_EUNPYEONG("LG 헬로비전 - 서울 은평","channel_numbers_lg_hello_seoul_eunpyeong"),
    NONE                    ("없음(채널번호 직접입력)",   "channel_numbers_empty");

    public String description;
    private final String channelNumberMappingAssetFile;

    ChannelSet(String description, String filename) {
        this.description = description;
        this.channelNumberMappingAssetFile = filename;
    }

    public Map<Integer, String> loadMapping(Context context) throws IOException {
        Map<Integer, String> map = new HashMap<>();
        // NONE returns an empty map without opening any asset.
        if (this == NONE) {
            return map;
        }

        // channel id - channel number mapping
        String filenameNumbers = this.channelNumberMappingAssetFile;

        // A missing asset makes open throw IOException to the caller, and a malformed line throws
        // from the parser.
        AppUtils.readLines(context.getAssets().open(filenameNumbers), new ChannelNumberParser(map));

        return map;
    }
}
