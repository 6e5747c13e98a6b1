/*
 * Wraps a list of upload name requests under the JSON key gen_sign_url_reqs, so several can be
 * sent in one body.
 */
package com.lanlalin.blockmaneditor.entity;

import java.util.List;

public class FileUrlListRequest {

    private List<FileUploadRequest> gen_sign_url_reqs;

    public List<FileUploadRequest> getGen_sign_url_reqs() {
        return gen_sign_url_reqs;
    }

    public void setGen_sign_url_reqs(List<FileUploadRequest> gen_sign_url_reqs) {
        this.gen_sign_url_reqs = gen_sign_url_reqs;
    }
}
