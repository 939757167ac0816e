/*
 * Data-binding observable for page state, declaring an inner property-change callback class whose
 * instances are each tied to an enclosing state object.
 */
package com.cyvarel.android.library.style.view.state;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;

public class ObservablePageState extends BaseObservable {

    public class DependencyCallback extends Observable.OnPropertyChangedCallback {

        @Override
        public void onPropertyChanged(Observable observable, int i) {
            throw null;
        }

    }

}
