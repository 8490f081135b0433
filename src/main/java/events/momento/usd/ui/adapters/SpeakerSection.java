/*
 * Supplies one section of a sectioned RecyclerView with speaker rows, each showing a name, a role
 * line and a round profile image, and opening UserProfileActivity for that user on click. The rows
 * read speakersList, while speakersToShow holds the full set the name filter searches. The filter
 * replaces speakersList with its matches and then refreshes the whole shared adapter passed in.
 */
package events.momento.usd.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import events.momento.usd.R;
import events.momento.usd.network.requestbeans.RequestProfileData;
import events.momento.usd.network.responsebeans.Student;
import events.momento.usd.ui.activities.UserProfileActivity;
import events.momento.usd.ui.adapters.viewholder.SpeakerItemViewHolder;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

public class SpeakerSection extends StatelessSection implements Filterable{

    /**
     * speakersList is the list counted and bound; it is swapped for filter results.
     */
    public List<Student> speakersList;
    /**
     * Stays null until the first filtering, which points it at the list given to the constructor.
     */
    public List<Student> speakersToShow;
    private Context context;
    SectionedRecyclerViewAdapter adapter;


    public SpeakerSection( Context context, String title, List<Student> speakersList, SectionedRecyclerViewAdapter adapter) {
        super(SectionParameters.builder()
                .itemResourceId(R.layout.item_attendee)
                .build());

        this.speakersList = speakersList;
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public int getContentItemsTotal() {
        return speakersList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new SpeakerItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Student student = speakersList.get(position);
        final SpeakerItemViewHolder itemHolder = (SpeakerItemViewHolder) holder;

        itemHolder.tvName.setText(student.name);

        // The role is the job description and company joined by " - " when both exist, e.g.
        // "Professor" and "X" give "Professor - X"; with only a company it is just "X".
        String role = "";
        if(student.jobDescription != null){
            role += student.jobDescription;
        }

        if(student.companyName != null){
            role += (role.isEmpty()? "" : " - ") + student.companyName;
        }

        String[] arrayroles = this.context.getResources().getStringArray(R.array.roles_arrays);
        // With neither field set, the text comes from the roles string array at index
        // relationship, which must lie within that array.
        itemHolder.tvRole.setText( role.isEmpty() ? arrayroles[student.relationship] :  role);

        String imageURL = student.image;
        // The placeholder shows while loading, the same icon replaces a failed load, and the image
        // is cropped to a circle.
        Glide.with(context)
                .load(""+imageURL)
                .apply(RequestOptions.placeholderOf(R.drawable.ic_speaker_prof))
                .apply(RequestOptions.errorOf(R.drawable.ic_speaker_prof))
                .apply(RequestOptions.circleCropTransform())
                .into(itemHolder.imvUser);
        itemHolder.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goToSpeakerInfo(student.userId);
            }
        });
    }


    /**
     * Only the user id is packed into the request extra that UserProfileActivity reads under
     * "profile_params".
     */
    private void goToSpeakerInfo(int userId)
    {
        Intent profileIntent = new Intent(context, UserProfileActivity.class);
        RequestProfileData requestData = new RequestProfileData();
        requestData.userId = userId;
        profileIntent.putExtra("profile_params", requestData);
        context.startActivity(profileIntent);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence search) {
                FilterResults oReturn = new FilterResults();
                ArrayList<Student> results = new ArrayList<>();

                // Capturing the unfiltered list once means every later query searches all
                // speakers, not the previous matches.
                if(speakersToShow == null)
                    speakersToShow = speakersList;


                if(search != null){
                    if( speakersToShow!=null && speakersToShow.size() >0){
                        for (Student g :speakersToShow) {
                            // Only the name is lowercased, so a query matches only when given in
                            // lowercase: "an" can match a name, "An" never does.
                            String cPersonName = g.name.toLowerCase();

                            if(cPersonName.contains(search.toString()))
                                results.add(g);

                        }
                    }
                    oReturn.values = results;
                }
                return oReturn;
            }

            // Runs on the UI thread after performFiltering finishes in the background, then
            // redraws every section of the adapter.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                speakersList = (ArrayList<Student>) results.values;
                adapter.notifyDataSetChanged();
            }
        };
    }


}
