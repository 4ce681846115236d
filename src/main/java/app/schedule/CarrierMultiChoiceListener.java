package app.schedule;

import android.content.DialogInterface;

import app.alarm.NotifyType;

import java.util.Set;

/**
 * 다중 선택을 지원하는 리스너.
 */
public final class CarrierMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    /**
     * 보낼 선택 결과를 가진다.
     */
    public final Set selectedSet;
    /**
     * 선택할 대상을 제시한다.
     */
    public final NotifyType[] carriers;

    /**
     * 선택할 대상을 제시하고, 결과를 가질 세트를 지정하면서 생성한다.
     * @param selectedSet 보낼 선택 결과를 가진다.
     * @param carriers 선택할 대상을 제시한다.
     */
    public CarrierMultiChoiceListener(Set selectedSet, NotifyType[] carriers) {
        this.selectedSet = selectedSet;
        this.carriers = carriers;
    }

    /**
     * The set stores enum names instead of the constants, and repeated add or remove calls have no
     * further effect.
     */
    @Override
    public final void onClick(DialogInterface arg0, int index, boolean selected) {
        // 주어진 인덱스의 항목이 선택된 것이다. 결과셋에 추가하거나 제거한다.
        Set s = this.selectedSet;
        NotifyType[] a = this.carriers;
        if (selected) {
            // The index must be within the carriers array or an exception is thrown.
            s.add(a[index].name());
        } else {
            s.remove(a[index].name());
        }
    }
}
