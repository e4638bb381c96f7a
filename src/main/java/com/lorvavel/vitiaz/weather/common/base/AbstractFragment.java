/*
 * Abstract Fragment base that adds no members and only groups subclasses.
 */
package com.lorvavel.vitiaz.weather.common.base;

import androidx.fragment.app.Fragment;

public abstract class AbstractFragment extends Fragment {
}
