// Stand-in for luizgrp's SectionedRecyclerViewAdapter library (not served here): a section without loading/failed states.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public abstract class StatelessSection extends Section {

    public StatelessSection(SectionParameters sectionParameters) {
        super(sectionParameters);
    }
}
