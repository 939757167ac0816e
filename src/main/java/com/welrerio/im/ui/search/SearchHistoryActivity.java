/*
 * Hosts a search field and the fragment that shows its results. Submitting a query starts a search
 * in the fragment. Emptying the field, or deleting it shorter than the last submitted query, stops
 * and clears the results once per submitted query, and the cancel button stops the search and
 * closes the screen. The result fragment is added on first creation and found again by tag after
 * the activity is recreated.
 */
package com.welrerio.im.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.welrerio.im.ui.R;

public class SearchHistoryActivity extends AppCompatActivity {

    private SearchView searchView;

    private SearchFragment searchFragment;

    private TextView cancelTV;

    /**
     * Last submitted query; text shorter than it counts as the user deleting back from it.
     */
    private String preQuery;

    /**
     * Set when results are cleared and reset on submit, so clearing happens at most once per
     * submitted query.
     */
    private boolean isClear = false;

    /**
     * Supplies the result fragment; the default searches chat messages.
     */
    public SearchFragment getSearchFragment() {
        return new SearchMessageFragment();
    }

    /**
     * The target id travels as the groupId extra, which SearchMessageFragment reads from this
     * activity's intent.
     */
    public static void start(Context context, String targetId) {
        Intent intent = new Intent(context, SearchHistoryActivity.class);
        intent.putExtra("groupId", targetId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_history);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        searchView = findViewById(R.id.search);
        // Expands the search field at once instead of showing only its icon.
        searchView.setIconified(false);
        cancelTV = findViewById(R.id.cancelBtn);
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopSearch();
                finish();
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                clearSearch();
                // Returning true consumes the close event, so SearchView does not clear and
                // collapse itself.
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                preQuery = query;
                isClear = false;
                startSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Example: after submitting "hello", deleting to "hell" (4 < 5) clears the
                // results; later deletions do nothing because isClear is now true, until the next
                // submit resets it.
                if ((TextUtils.isEmpty(newText) || (!TextUtils.isEmpty(preQuery) && preQuery.length() > newText.length())) && !isClear) {
                    clearSearch();
                }
                return true;
            }
        });

        // On recreation the fragment manager restores the fragment, so it is looked up by tag
        // instead of being added again.
        if (savedInstanceState == null) {
            searchFragment = getSearchFragment();
            getSupportFragmentManager().beginTransaction()
                                       .replace(R.id.search_result, searchFragment, "SearchFragment")
                                       .commitAllowingStateLoss();

        } else {
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag("SearchFragment");
        }
    }

    private void clearSearch() {
        if (searchFragment != null) {
            isClear = true;
            // Cancelling first keeps a search still in progress from delivering results after the
            // clear.
            searchFragment.stopSearch();
            searchFragment.clearSearch();
        }
    }

    private void startSearch(String query) {
        if (searchFragment != null) {
            searchFragment.startSearch(query);
        }
    }

    private void stopSearch() {
        if (searchFragment != null) {
            searchFragment.stopSearch();
        }
    }

}
