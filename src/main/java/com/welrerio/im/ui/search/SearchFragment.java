/*
 * Runs a text search off the main thread and shows the results in a list, leaving the search
 * itself and the row views to subclasses. startSearch starts an AsyncTask whose doInBackground
 * calls doSearch; onPostExecute hands the result to onSearchResult, which toggles between the
 * empty text and the list and passes the data to SearchAdapter. SearchAdapter asks the subclass
 * for each row's layout and holder. stopSearch, also called from onStop, cancels the pending task
 * so its result is not delivered.
 */
package com.welrerio.im.ui.search;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrerio.im.ui.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SearchFragment<T> extends Fragment {

    public static final String TAG = "SearchFragment";

    private RecyclerView recyclerView;

    private TextView emptyTV;

    /**
     * Only the task from the latest startSearch call is held, so stopSearch can cancel just that
     * one.
     */
    private AsyncTask<String, Void, List<T>> asyncTask;

    /**
     * executed in background thread.
     *
     * @param input input string
     * @return search result
     */
    @WorkerThread
    public abstract List<T> doSearch(String input);

    public abstract SearchViewHolder<T> getSearchItemHolder(View item, int viewType);

    @LayoutRes
    public abstract int getSearchItemLayout(int viewType);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_search, container, false);
    }

    @SuppressLint("StaticFieldLeak")
    public void startSearch(String input) {
        // A new task is created per call because an AsyncTask can be executed only once.
        asyncTask = new AsyncTask<String, Void, List<T>>() {

            @Override
            public List<T> doInBackground(String... input) {
                return doSearch(input[0]);
            }

            @Override
            public void onPostExecute(List<T> search) {
                onSearchResult(search);
            }

        };
        asyncTask.execute(input);
    }

    /**
     * Called on the main thread from onPostExecute; a null or empty result shows the empty text
     * and leaves the adapter data unchanged.
     */
    public void onSearchResult(List<T> result) {
        boolean showEmpty = result == null || result.isEmpty();
        showEmpty(showEmpty);
        if (!showEmpty) {
            updateListData(result);
        }
    }

    public void stopSearch() {
        if (asyncTask != null) {
            // cancel(false) lets a running doSearch finish but stops onPostExecute from running,
            // so the result of a cancelled search is not shown.
            asyncTask.cancel(false);
        }
    }

    private void showEmpty(boolean showEmpty) {
        if (showEmpty) {
            emptyTV.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyTV.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void updateListData(List<T> result) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // isInstance is false for a null adapter, so calls made before onViewCreated change
        // nothing.
        if (SearchAdapter.class.isInstance(adapter)) {
            ((SearchAdapter) adapter).setDatas(result);
        }
    }

    /**
     * Empties the list only; the empty-result text keeps its current visibility.
     */
    public void clearSearch() {
        updateListData(new ArrayList<>());
    }


    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen cancels any pending search.
        stopSearch();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyTV = view.findViewById(R.id.empty_result);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(view.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(new SearchAdapter());
    }

    public abstract static class SearchViewHolder<T> extends RecyclerView.ViewHolder {

        public SearchViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bind(T data);

    }

    public class SearchAdapter extends RecyclerView.Adapter<SearchViewHolder> {

        private List<T> datas;

        /**
         * The given list itself is kept, and every row is redrawn.
         */
        private void setDatas(List<T> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        public List<T> getDatas() {
            return datas;
        }

        public T getItem(int position) {
            return getDatas().get(position);
        }

        @Override
        public int getItemCount() {
            List<T> datas = getDatas();
            return datas == null ? 0 : datas.size();
        }

        /**
         * The layout resource id from getSearchItemLayout serves as the view type, so rows sharing
         * a layout share recycled holders.
         */
        @Override
        public int getItemViewType(int position) {
            return getSearchItemLayout(position);
        }

        @Override
        public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
            holder.bind(getItem(position));
        }

        @NonNull
        @Override
        public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(getItemViewType(viewType), parent, false);
            return getSearchItemHolder(view, viewType);
        }
    }
}
