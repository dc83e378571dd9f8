/*
 * Groups a list of recommended columns with a list of articles. Both lists are kept by reference,
 * so changes made through a returned List show up here.
 */
package com.melnedor.activity.analytic;

import java.util.List;

public class PQDReadingSqareDataModel {
    private List<PQDReadingSqareRecommendModel> recommend;
    private List<PQDRecommendArticleDataModel> list;

    public List<PQDReadingSqareRecommendModel> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<PQDReadingSqareRecommendModel> recommend) {
        this.recommend = recommend;
    }

    public List<PQDRecommendArticleDataModel> getList() {
        return list;
    }

    public void setList(List<PQDRecommendArticleDataModel> list) {
        this.list = list;
    }


}
