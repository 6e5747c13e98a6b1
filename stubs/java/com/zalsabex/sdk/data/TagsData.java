// Stands in for the sign-in SDK's push tag request (com.zalsabex.sdk.data.TagsData, a service SDK
// that no registry serves).
package com.zalsabex.sdk.data;

import java.util.List;

public class TagsData {
    public String mAppId;
    public String mAppKey;
    public List<String> mTags;
}
