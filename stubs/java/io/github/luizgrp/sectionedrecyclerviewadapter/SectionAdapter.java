// Stand-in for SectionedRecyclerViewAdapter's SectionAdapter (library not served by Maven): turns
// positions inside one section into adapter positions and sends the matching change notices.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {

    private final SectionedRecyclerViewAdapter sectionedAdapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter sectionedAdapter, Section section) {
        this.sectionedAdapter = sectionedAdapter;
        this.section = section;
    }

    /** Adapter position of the section's first slot (its header when it has one). */
    public int getSectionPosition() {
        return sectionedAdapter.getSectionPosition(section);
    }

    /** Adapter position of the content item at the given position inside the section. */
    public int getPositionInAdapter(int position) {
        return getSectionPosition() + (section.hasHeader() ? 1 : 0) + position;
    }

    public void notifyHeaderChanged() {
        if (!section.hasHeader()) {
            throw new IllegalStateException("Section doesn't have a header");
        }
        sectionedAdapter.notifyItemChanged(getSectionPosition());
    }

    public void notifyItemChanged(int position) {
        sectionedAdapter.notifyItemChanged(getPositionInAdapter(position));
    }

    public void notifyAllItemsChanged() {
        sectionedAdapter.notifyItemRangeChanged(getPositionInAdapter(0), section.getContentItemsTotal());
    }

    public void notifyAllItemsInserted() {
        sectionedAdapter.notifyItemRangeInserted(getPositionInAdapter(0), section.getContentItemsTotal());
    }

    public void notifyItemRangeRemoved(int position, int itemCount) {
        sectionedAdapter.notifyItemRangeRemoved(getPositionInAdapter(position), itemCount);
    }
}
