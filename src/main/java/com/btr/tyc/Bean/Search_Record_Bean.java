package com.btr.tyc.Bean;

/**
 * One search-history word, stored as Gson JSON in the preferences under "search_record".
 */
public class Search_Record_Bean {

    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
