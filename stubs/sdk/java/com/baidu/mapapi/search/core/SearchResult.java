// Stand-in for the Baidu search SDK: the base of search results, with their error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        /**
         * Only NO_ERROR here; the SDK's enum also names failures such as RESULT_NOT_FOUND.
         */
        NO_ERROR
    }
}
