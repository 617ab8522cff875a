// Stand-in for ML Kit's Barcode (a result of the barcode scanning stand-in that decodes with ZXing).
package com.google.mlkit.vision.barcode.common

/**
 * Holds only rawValue, unlike ML Kit's Barcode.
 */
class Barcode(val rawValue: String?)
