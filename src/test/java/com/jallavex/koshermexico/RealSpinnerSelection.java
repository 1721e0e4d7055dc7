/*
 * A Robolectric shadow for AbsSpinner that sends setSelection(int) to the framework's own method
 * instead of ShadowAbsSpinner's. It only acts in tests whose Robolectric configuration lists it as
 * a shadow.
 */
package com.jallavex.koshermexico;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's spinner shadow calls the selection listener at once on every setSelection, even
 * for the position already selected. On a device the listener is told later, after a layout, and
 * only of a change; the fragments' handlers rely on that, so this shadow keeps Android's own code.
 */
@Implements(AbsSpinner.class)
public class RealSpinnerSelection extends ShadowAbsSpinner {

	@RealObject
	private AbsSpinner spinner;

	@Implementation
	@Override
	protected void setSelection(int position) {
		// The @Direct reflector calls AbsSpinner's real setSelection on the wrapped spinner;
		// calling spinner.setSelection here would come straight back into this shadow.
		reflector(AbsSpinnerDirect.class, spinner).setSelection(position);
	}

	@ForType(AbsSpinner.class)
	interface AbsSpinnerDirect {
		@Direct
		void setSelection(int position);
	}
}
