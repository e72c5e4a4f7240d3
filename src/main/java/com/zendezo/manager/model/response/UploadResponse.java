/*
 * Response result carrying a list of strings in data for an upload.
 */
package com.zendezo.manager.model.response;

import com.zendezo.manager.model.ResponseResult;

import java.util.List;

public class UploadResponse extends ResponseResult{

    public List<String> data;

}
