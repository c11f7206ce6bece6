package com.obbelix.student_lib.web;

import com.obbelix.comm_lib.util.HashUtil;

class UrlFileNameGenerator implements com.nostra13.universalimageloader.a.a.a.a {

    @Override
    public String a(String imageUri) {
        return HashUtil.hash(imageUri);
    }
}
