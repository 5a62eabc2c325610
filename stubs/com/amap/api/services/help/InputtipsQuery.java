// Stand-in for the AMap search SDK's place tips (com.amap.api.services), which no registry here can
// point at a reachable server. What to ask for: the typed keyword, the city, and whether the tips
// must lie in that city.
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;
    boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }
}
