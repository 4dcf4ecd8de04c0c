/*
 * Fetches the country code list and builds an alphabetical index for it before handing both to the
 * listener. getCountryCode passes an HttpCallBack to CountrySourceImpl; on success it relabels the
 * "1" group, then scans the list once to record each distinct first letter and the index of its
 * first entry. loading() and complete() bracket the request when a listener is set.
 */
package com.dorvafen.android.btoutiao.service;

import com.dorvafen.android.btoutiao.model.CountryCodeResult;
import com.dorvafen.android.btoutiao.source.ServiceCallback;
import com.dorvafen.android.btoutiao.source.impl.CountrySourceImpl;
import com.dorvafen.android.btoutiao.utils.net.HttpCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountryService {

    private CountrySourceImpl countrySourceImpl = new CountrySourceImpl();

    public OnCountryCodeCallback onCountryCodeCallback;
    public void setOnCountryCodeCallback(OnCountryCodeCallback onCountryCodeCallback) {
        this.onCountryCodeCallback = onCountryCodeCallback;
    }
    /**获取国家编码*/
    public void getCountryCode() {
        HttpCallBack<List<CountryCodeResult>> httpCallBack = new HttpCallBack<List<CountryCodeResult>>() {
            @Override
            protected void onStart() {
                if(onCountryCodeCallback != null)
                    onCountryCodeCallback.loading();
            }

            @Override
            protected void onSuccess(String msg, List<CountryCodeResult> data) {
                // All processing runs only when a listener exists; otherwise the data is neither
                // modified nor indexed. The loop expects a non-null list.
                if(onCountryCodeCallback != null){
                    ArrayList<String> customLetters = new ArrayList<>();
                    HashMap<String,Integer> letters = new HashMap<String, Integer>();
                    int position = 0;
                    for (CountryCodeResult city: data){
                        if("1".equals(city.getCnFirstLetter()))
                        city.setCnFirstLetter("\u2606");
                        String letter = city.getCnFirstLetter();
                        if(!letters.containsKey(letter)){
                            letters.put(letter,position);
                            customLetters.add(letter);
                        }
                        position++;
                    }
                    onCountryCodeCallback.onCountryCodeSuccess(customLetters,letters,data);
                }
            }

            @Override
            protected void oncomplete() {
                if(onCountryCodeCallback != null)
                    onCountryCodeCallback.complete();
            }
        };
        countrySourceImpl.countryCode(httpCallBack);
    }

    public interface OnCountryCodeCallback extends ServiceCallback {
        void onCountryCodeSuccess(ArrayList<String> customLetters, HashMap<String, Integer> letters, List<CountryCodeResult> data);
    }

}
