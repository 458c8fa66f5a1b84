// Stand-in for the mediation SDK's ad request.
package com.google.ads.mediation;

public class MediationAdRequest {
}
