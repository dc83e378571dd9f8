/* Stand-in for the unserved aFinal AjaxParams (com.pelleRio.afinal.http.core): request parameters (text and files) for FinalHttp, written from this project's calls. */
package com.pelleRio.afinal.http.core;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named request parameters in insertion order. Text values go into the query string of a GET or
 * the form body of a POST; any file turns a POST into a multipart upload. A null value is not sent.
 */
public class AjaxParams {

    private final Map<String, String> stringParams = new LinkedHashMap<String, String>();
    private final Map<String, File> fileParams = new LinkedHashMap<String, File>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            stringParams.put(key, value);
        }
    }

    /** Adds a file to upload; throws if it is not an existing file. */
    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile()) {
            throw new FileNotFoundException(file.getPath());
        }
        if (key != null) {
            fileParams.put(key, file);
        }
    }

    public Map<String, String> getStringParams() {
        return stringParams;
    }

    public Map<String, File> getFileParams() {
        return fileParams;
    }
}
