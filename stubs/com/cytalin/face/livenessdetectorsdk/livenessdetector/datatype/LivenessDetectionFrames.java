/*
 * Stand-in for the face liveness SDK (a camera device and its detector, not served): the packet of
 * frames a liveness check captured.
 */
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class LivenessDetectionFrames {
    public byte[] verificationData;
}
