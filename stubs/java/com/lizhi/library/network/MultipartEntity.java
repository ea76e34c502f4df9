// Stands in for the maker's MultipartEntity (com.lizhi.library): the parts of a multipart upload.
package com.lizhi.library.network;

import com.external.volley.http.RequestMap;

public class MultipartEntity extends RequestMap {
}
