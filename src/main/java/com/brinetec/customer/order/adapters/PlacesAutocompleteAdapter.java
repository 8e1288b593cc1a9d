/*
 * Shows Places address suggestions for text typed into a filterable list view, restricted to
 * addresses in the US. When filtering runs, getFilter's filter calls getAutocomplete on the
 * filter's worker thread, and getAutocomplete blocks while the Places client answers.
 * publishResults then stores the list in mResultList on the UI thread, and getCount, getItem and
 * getView read it to draw one text row per PlaceResult.
 */
package com.brinetec.customer.order.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.ezerapp.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PlacesAutocompleteAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    /**
     * Written by publishResults and read by getView, both on the UI thread. It is
     * null before the first query or when a request fails.
     */
    private ArrayList<PlaceResult> mResultList;
    /**
     * Created once in the constructor and reused for every query the filter sends.
     */
    private PlacesClient placesClient;
    private LayoutInflater inflater;
    /**
     * Only used to style the primary text that getAutocomplete writes to the log; it does not
     * affect the rows.
     */
    private CharacterStyle STYLE_NORMAL;


    /**
     * Places.createClient needs the Places SDK to be initialized before this constructor runs.
     */
    public PlacesAutocompleteAdapter(Context mContext) {
        this.mContext = mContext;
        STYLE_NORMAL = new StyleSpan(Typeface.NORMAL);
        placesClient = Places.createClient(this.mContext);
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reports zero rows until a result list has been published, so the list stays empty before
        // the first query.
        return mResultList != null ? mResultList.size() : 0;
    }

    @Override
    public PlaceResult getItem(int position) {
        // Returns null both when no list is stored and when the stored list is empty; any other
        // position is passed straight to the list.
        return mResultList != null && mResultList.size() > 0 ? mResultList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row index, so the same id points to a different place after each new
        // query.
        return position;
    }

    /**
     * Reuses the ResultViewHolder stored in the recycled view's tag, so findViewById runs only
     * when a row is first inflated. Any exception is printed and the view is returned as it is.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ResultViewHolder holder;
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.layout_autocomplete_row, parent, false);
                holder = new ResultViewHolder();
                holder.place_name = (TextView) convertView.findViewById(R.id.place_name);
                convertView.setTag(holder);
            } else {
                holder = (ResultViewHolder) convertView.getTag();
            }
            // The description holds plain full text, because getAutocomplete asks for it with no
            // style.
            String placeResult = mResultList.get(position).description.toString();
            holder.place_name.setText(placeResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new Filter. It shares the adapter's mResultList through
        // publishResults.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ArrayList<PlaceResult> resultList = getAutocomplete(constraint);
                    if (resultList != null) {
                        filterResults.values = resultList;
                        filterResults.count = resultList.size();
                    }
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence contraint, FilterResults results) {
                // With a non-null constraint the stored list is replaced even when values is null,
                // which clears it. A null constraint keeps the previous list.
                if (contraint != null && results != null) {
                    mResultList = (ArrayList<PlaceResult>) results.values;
                }
                // A count of zero invalidates the data set rather than refreshing it, for example
                // when the request timed out and an empty list came back.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    class ResultViewHolder {
        TextView place_name;
    }

    /**
     * Returns an empty list when the task did not succeed or gave no response. It returns null
     * only when an exception escapes the outer try, for example while the request is built.
     */
    private ArrayList<PlaceResult> getAutocomplete(CharSequence constraint) {
        try {
            ArrayList<PlaceResult> filteredArrLoc = new ArrayList<>();
            // A fresh session token is made on every call, so each query is sent in its own
            // session.
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();

            // Asks only for address predictions within the US, using the constraint text as the
            // query.
            FindAutocompletePredictionsRequest request = FindAutocompletePredictionsRequest.builder()
                    .setTypeFilter(TypeFilter.ADDRESS).setCountry("US")
                    .setQuery(constraint.toString()).setSessionToken(token).build();
            Task<FindAutocompletePredictionsResponse> task = placesClient.findAutocompletePredictions(request);
            // Blocks the filtering thread until the predictions arrive or the timeout passes
            try {
                // Waits at most 10 seconds. If the wait ends with an exception, the task may still
                // be unfinished, so isSuccessful below is false and the list stays empty.
                Tasks.await(task, 10L, TimeUnit.SECONDS);
            } catch (ExecutionException | InterruptedException | TimeoutException e) {
                e.printStackTrace();
            }
            if (task.isSuccessful()) {
                FindAutocompletePredictionsResponse prediction = task.getResult();
                if (prediction != null) {
                    // Sized to the number of predictions, since one PlaceResult is added per
                    // prediction.
                    filteredArrLoc = new ArrayList<>(prediction.getAutocompletePredictions()
                            .size());
                    for (AutocompletePrediction place : prediction.getAutocompletePredictions()) {
                        Log.e("TAG", "==" + place.getPrimaryText(STYLE_NORMAL).toString());
                        // Keeps the place id and the unstyled full text, so the row text does not
                        // depend on STYLE_NORMAL.
                        filteredArrLoc.add(new PlaceResult(place.getPlaceId(), place.getFullText(null)));
                    }
                }
            }
            return filteredArrLoc;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Pairs a Places id with the text shown for it in a row.
     */
    public class PlaceResult {

        public CharSequence placeId;
        public CharSequence description;

        PlaceResult(CharSequence placeId, CharSequence description) {
            this.placeId = placeId;
            this.description = description;
        }

        /**
         * Filter's default convertResultToString calls toString, so picking a row puts this
         * description into the text field.
         */
        @Override
        public String toString() {
            return description.toString();
        }
    }
}
