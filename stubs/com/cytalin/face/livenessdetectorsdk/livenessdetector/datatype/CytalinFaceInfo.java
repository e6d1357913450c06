/*
 * Stand-in for the face liveness SDK's face description (see LivenessDetectionFrames).
 */
package com.cytalin.face.livenessdetectorsdk.livenessdetector.datatype;

public class CytalinFaceInfo {
}
