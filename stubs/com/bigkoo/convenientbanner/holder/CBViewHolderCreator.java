// Stand-in for ConvenientBanner's CBViewHolderCreator: makes the page holder from its layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
