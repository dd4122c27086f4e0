/*
 * Retrofit endpoint that sends a multipart POST to the base URL with named text parts and one
 * extra part, and returns the body as a String.
 */
package com.velvitor.network;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.Map;

interface ApiService {
    @Multipart
    @POST(".")
    Call<String> postQuery(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part part);
}
