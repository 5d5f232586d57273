package com.btr.tyc.Activity;

import com.btr.tyc.Base.BaseApplication;
import com.btr.tyc.Utlis.SharePreference_Utlis;

/**
 * The question list of partners ("1") and merchants ("2"): the logged-in level is the type asked for.
 */
public class Questions_Hhr_SJ_Activity extends Questions_User_Activity {

    @Override
    protected String type() {
        return SharePreference_Utlis.get(BaseApplication.getContext(), "level", "");
    }
}
