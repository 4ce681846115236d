package app.schedule;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

public final class TabTitleAdapter implements d.c.b.c.b0.e_2.b_2 {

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
    public final void a(TabLayout.g_2 tab, int position) {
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

        tab.a(title);
    }
}
