/* Stand-in for the Weipay SMS billing SDK's pay request; see a_2. */
package com.weipay.sdk;

public class k {
    /** The pay point. */
    public String a;
    /** The channel. */
    public String b;
}
