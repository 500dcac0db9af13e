/*
 * Gson fills the private types list and its entries by field name without setters, so they are
 * read only through the getters; list holds the BaseBookComic rows of the page.
 */
package com.jaltevan.xuanhuangyuedu.model;

import java.util.List;

/**
 * One page of a ranking, with the rank types.
 */
public class NewRankingBean {
    public List<BaseBookComic> list;
    public int pageSize;
    public int maxPage;
    private List<TypesDTO> types;

    public List<TypesDTO> getTypes() {
        return types;
    }

    public static class TypesDTO {
        private int type;
        private String name;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }
}
