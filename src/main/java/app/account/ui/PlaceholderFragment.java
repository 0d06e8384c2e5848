/*
 * Empty fragment: no layout, no state, only a no-argument constructor.
 */
package app.account.ui;

import androidx.fragment.app.Fragment;

public class PlaceholderFragment extends Fragment {
	public PlaceholderFragment() {
    }
}
