package app.schedule;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

public final class TabTitleAdapter implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * 탭을 가진 액티비티.
     */
    public final ProgramDetailActivity owner;

    /**
     * 탭의 제목을 지원할 액티비티를 지정하면서 생성한다.
     *
     * @param owner 탭을 가진 액티비티
     */
    public TabTitleAdapter(ProgramDetailActivity owner) {
        this.owner = owner;
    }

    /**
     * Sets tab titles by position: 0 and 1 have text, and any other position gets null.
     */
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // 위치에 맞는 탭 제목을 지정한다.
        Objects.requireNonNull(this.owner);
        String title = null;

        switch (position) {
            case 0:
                title = "알림예약";
                break;
            case 1:
                title = "정보검색";
                break;
        }

        tab.setText(title);
    }
}
