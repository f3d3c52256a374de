// Stand-in for AdMob's banner view, only as the type that DoodleGirls declares.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}
}
