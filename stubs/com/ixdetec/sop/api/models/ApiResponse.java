// Stand-in for the renamed vendor SDK's raw API response (vendor SDK not available): passed through only.
package com.ixdetec.sop.api.models;

public class ApiResponse {
}
