/*
 * Declares the app's HTTP calls for user accounts, contacts and support tickets as a Retrofit
 * interface. Retrofit builds the implementation, and each method returns a Call that only hits the
 * network when executed or enqueued. Most calls yield ApiResponse; listing and uploading contacts
 * yield ContactList.
 */
package com.altador.hsn.contactscloud.Api;

import com.altador.hsn.contactscloud.Entity.ApiResponse;
import com.altador.hsn.contactscloud.Entity.ContactList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiCloud {


    /**
     * Deletion is a GET request, with both ids passed as path segments.
     */
    @GET("api/contact/delete/{id_user}/{id_contact}/API_KEY_PLACEHOLDER/")
    Call<ApiResponse> deleteContacts(@Path("id_user") String idUser,@Path("id_contact") String idContact);

    /**
     * Retrofit requires FormUrlEncoded on any method with Field parameters, or it fails when the
     * method is parsed.
     */
    @FormUrlEncoded
    @POST("api/user/edit/API_KEY_PLACEHOLDER/")
    Call<ApiResponse> edit(@Field("id") String idUser, @Field("nom") String nom,@Field("prenom") String prenom,@Field("phone") String phone);

    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL.
     */
    @GET("/api/support/add/{email}/{subject}/{message}/API_KEY_PLACEHOLDER/")
    Call<ApiResponse> addSupport(@Path("email") String email,@Path("subject") String subject,@Path("message") String message);

    @FormUrlEncoded
    @POST("api/user/password/{id}/API_KEY_PLACEHOLDER/")
    Call<ApiResponse> changePassword(@Path("id") String id,@Field("old") String oldPassword,@Field("new") String newPassword);

    @FormUrlEncoded
    @POST("api/user/login/{email}/API_KEY_PLACEHOLDER/")
    Call<ApiResponse> login(@Path("email") String email,@Field("password") String password);

    @GET("api/contact/list/{id}/API_KEY_PLACEHOLDER/")
    Call<ContactList> listContacts(@Path("id") String idUser);

    @GET("api/user/check/{id}/{key}/API_KEY_PLACEHOLDER/")
    Call<ApiResponse> check(@Path("id") String idUser,@Path("key") String key);



    /**
     * The whole list is sent as the request body through the Retrofit instance's converter.
     */
    @POST("api/contact/upload/API_KEY_PLACEHOLDER/")
    Call<ContactList> uploadContacts(@Body ContactList contactList);

    @FormUrlEncoded
    @POST("api/user/register/API_KEY_PLACEHOLDER/")
    Call<ApiResponse> register(@Field("email") String email,@Field("password") String password);
}
