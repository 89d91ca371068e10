/*
 * Gson TypeToken subclass whose captured generic type, ArrayList<ServiceHelpBean>, lets Gson read
 * a JSON array into that list type.
 */
package com.ixvavel.sixninexiu.fragment;

import com.google.gson.reflect.TypeToken;
import com.ixvavel.sixninexiu.bean.ServiceHelpBean;

import java.util.ArrayList;

class ServiceHelpListTypeToken extends TypeToken<ArrayList<ServiceHelpBean>> {
    final ServiceHelperFragment fragment;

    ServiceHelpListTypeToken(ServiceHelperFragment fragment) {
        this.fragment = fragment;
    }
}
