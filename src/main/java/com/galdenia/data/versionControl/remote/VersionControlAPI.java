package com.galdenia.data.versionControl.remote;

import com.galdenia.net.ApiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The version string goes into the path, and userId is passed under the "userId" key. ApiResponse
 * is used without a type argument.
 */
public interface VersionControlAPI {


    /**
     * Check with server if current version of app is valid
     *
     * @param userId id of the user
     */
    @GET("version/{currentVersion}")
    Call<ApiResponse> checkIfAppVersionValid(@Path("currentVersion") String currentVersion,
                                            @Query("userId") String userId);


}
