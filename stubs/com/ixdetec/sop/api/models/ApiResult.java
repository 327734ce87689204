// Stand-in for the renamed vendor SDK's parsed API result (vendor SDK not available): passed through only.
package com.ixdetec.sop.api.models;

public class ApiResult {
}
