// Stand-in for luizgrp's SectionedRecyclerViewAdapter library (not served here): maps adapter positions to sections in the order they were added.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    /** The view type is the item layout; each layout makes its holders through a section using it. */
    private final SparseArray<Section> sectionsByViewType = new SparseArray<>();

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        sections.put(tag, section);
        sectionsByViewType.put(section.getItemResourceId(), section);
        return tag;
    }

    public void removeAllSections() {
        sections.clear();
        sectionsByViewType.clear();
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    public Section getSectionForPosition(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getContentItemsTotal();
            if (position >= start && position < end) {
                return section;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    private int getPositionInSection(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            int end = start + section.getContentItemsTotal();
            if (position < end) {
                return position - start;
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getContentItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getSectionForPosition(position).getItemResourceId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // Holders for a layout come from the last section added with it, so sections sharing a
        // layout also share how holders are made; the real library gives each section its own view
        // types.
        return sectionsByViewType.get(viewType).getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        getSectionForPosition(position).onBindItemViewHolder(holder, getPositionInSection(position));
    }
}
