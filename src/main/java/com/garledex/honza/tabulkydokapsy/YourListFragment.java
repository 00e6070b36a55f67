/*
 * Fragment that shows the list_fragment layout, inflated with attachToRoot false because the
 * fragment manager adds the returned view to the container.
 */
package com.garledex.honza.tabulkydokapsy;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YourListFragment extends Fragment {
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
      {

            return inflater.inflate(R.layout.list_fragment, container, false);
        }
}
