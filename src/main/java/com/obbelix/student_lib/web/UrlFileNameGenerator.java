/*
 * Names each disk cache file by passing the image URI through HashUtil.hash.
 */
package com.obbelix.student_lib.web;

import com.obbelix.comm_lib.util.HashUtil;

class UrlFileNameGenerator implements com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {

    @Override
    public String generate(String imageUri) {
        return HashUtil.hash(imageUri);
    }
}
