package app.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

/**
 * 그리드 아이템의 스팬 크기를 정한다.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    /**
     * 그리드에 사용된 어댑터.
     */
    public final SectionedRecyclerViewAdapter gridAdapter;
    /**
     * 그리드의 스팬크기.
     */
    public final int spanSize;

    /**
     * 그리드의 어댑터와 스팬크기를 지정하여 생성한다.
     * @param gridAdapter 그리드의 어댑터
     * @param spanSize 그리드의 스팬 갯수
     */
    public GridSpanSizeLookup(SectionedRecyclerViewAdapter gridAdapter, int spanSize) {
        // The adapter supplies the item value that decides the span for each position.
        this.gridAdapter = gridAdapter;
        this.spanSize = spanSize;
    }

    /**
     * A section header takes spanSize columns; any other item takes one column.
     */
    @Override
    public int getSpanSize(int position) {
        // 섹션 헤더일 때만 스팬크기를 반환한다.
        return this.gridAdapter.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER ? this.spanSize : 1;
    }
}
