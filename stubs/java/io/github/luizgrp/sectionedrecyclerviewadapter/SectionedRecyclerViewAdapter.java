// Stand-in for SectionedRecyclerViewAdapter (library not served by Maven): a RecyclerView adapter
// over tagged sections kept in order; it maps each adapter position to a section's header or one
// of its content items, with a header and an item view type per section.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.apache.commons.collections4.map.ListOrderedMap;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Each adapter position is mapped by walking the visible sections in order, and each section gets
 * two view types counted from its own base number. Unlike the library, sections here have no
 * footer and no loading, failed or empty state, only a header and loaded items.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    /**
     * Here this is 1 and each section has two view types. In the library the footer takes 1,
     * loaded items take 2, and each section has six view types.
     */
    public static final int VIEW_TYPE_ITEM_LOADED = 1;
    private static final int VIEW_TYPE_QTY = 2;

    private final ListOrderedMap<String, Section> sections = new ListOrderedMap<>();
    private final Map<String, Integer> sectionViewTypeNumbers = new HashMap<>();
    private final Map<Section, SectionAdapter> sectionAdapters = new HashMap<>();
    private int viewTypeCount = 0;

    public void addSection(String tag, Section section) {
        addSection(sections.size(), tag, section);
    }

    public void addSection(int index, String tag, Section section) {
        Section previous = sections.put(index, tag, section);
        if (previous != null) {
            sectionAdapters.remove(previous);
        }
        sectionViewTypeNumbers.put(tag, viewTypeCount);
        viewTypeCount += VIEW_TYPE_QTY;
        sectionAdapters.put(section, new SectionAdapter(this, section));
    }

    public void removeSection(String tag) {
        Section section = sections.remove(tag);
        sectionViewTypeNumbers.remove(tag);
        sectionAdapters.remove(section);
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public int getSectionCount() {
        return sections.size();
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    public SectionAdapter getAdapterForSection(String tag) {
        Section section = sections.get(tag);
        if (section == null) {
            throw new IllegalArgumentException("Invalid tag: " + tag);
        }
        return getAdapterForSection(section);
    }

    public SectionAdapter getAdapterForSection(Section section) {
        SectionAdapter sectionAdapter = sectionAdapters.get(section);
        if (sectionAdapter == null) {
            throw new IllegalArgumentException("Invalid section");
        }
        return sectionAdapter;
    }

    /** Adapter position of the section's first slot; hidden sections before it take none. */
    int getSectionPosition(Section section) {
        int position = 0;
        for (Section s : sections.values()) {
            if (s == section) {
                return position;
            }
            if (s.isVisible()) {
                position += s.getSectionItemsTotal();
            }
        }
        throw new IllegalArgumentException("Invalid section");
    }

    /** The view type inside its section: VIEW_TYPE_HEADER or VIEW_TYPE_ITEM_LOADED. */
    public int getSectionItemViewType(int position) {
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int base = sectionViewTypeNumbers.get(entry.getKey());
                if (section.hasHeader() && position == start) {
                    return base + VIEW_TYPE_HEADER;
                }
                return base + VIEW_TYPE_ITEM_LOADED;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position: " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            int base = sectionViewTypeNumbers.get(entry.getKey());
            if (viewType < base || viewType >= base + VIEW_TYPE_QTY) {
                continue;
            }
            Section section = entry.getValue();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType - base == VIEW_TYPE_HEADER) {
                View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
                return section.getHeaderViewHolder(view);
            }
            View view = inflater.inflate(section.getItemResourceId(), parent, false);
            return section.getItemViewHolder(view);
        }
        throw new IllegalArgumentException("Invalid view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (!section.isVisible()) {
                continue;
            }
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                if (section.hasHeader() && position == start) {
                    section.onBindHeaderViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - start - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position: " + position);
    }
}
