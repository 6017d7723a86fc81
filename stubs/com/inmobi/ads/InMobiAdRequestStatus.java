/* Stand-in for InMobi's InMobiAdRequestStatus: why a load failed. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
