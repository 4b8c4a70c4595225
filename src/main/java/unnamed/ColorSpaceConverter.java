package unnamed;

/**
 * Transfer functions of the BT.2020 HDR colour spaces: Hybrid Log-Gamma (encode/decode with
 * curveParams) and the SMPTE ST 2084 perceptual quantizer (encodeAlt/decodeAlt with
 * altCurveParams). Parameters are {a, b, c, d, e, f, g}; every function keeps the sign of x.
 */
public final class ColorSpaceConverter {
    /** The BT.2020 primaries, as x and y of red, green and blue. */
    public static final float[] coefficients = {0.708f, 0.292f, 0.170f, 0.797f, 0.131f, 0.046f};
    /** Hybrid Log-Gamma parameters. */
    public static final double[] curveParams = {2.0, 2.0, 1 / 0.17883277, 0.28466892, 0.5599107, -11 / 12.0, -3.0};
    /** Perceptual quantizer parameters. */
    public static final double[] altCurveParams = {-107 / 128.0, 1.0, 32 / 2523.0, 2413 / 128.0, -2392 / 128.0, 8192 / 1305.0, -2.0};

    private ColorSpaceConverter() {
    }

    /** Hybrid Log-Gamma: linear light to the encoded signal (OETF). */
    public static double encode(double[] p, double x) {
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double r = 1.0 / p[0];
        double g = 1.0 / p[1];
        double a = 1.0 / p[2];
        double b = p[3];
        double c = p[4];
        x /= p[5] + 1.0;
        return sign * (x <= 1 ? r * Math.pow(x, g) : a * Math.log(x - b) + c);
    }

    /** Hybrid Log-Gamma: encoded signal to linear light (EOTF). */
    public static double decode(double[] p, double x) {
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double r = p[0];
        double g = p[1];
        double a = p[2];
        double b = p[3];
        double c = p[4];
        return (p[5] + 1.0) * sign * (x * r <= 1 ? Math.pow(x * r, g) : Math.exp((x - c) * a) + b);
    }

    /** Perceptual quantizer: linear light to the encoded signal (OETF). */
    public static double encodeAlt(double[] p, double x) {
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double power = Math.pow(x, 1.0 / p[5]);
        double numerator = Math.max(-p[0] + p[3] * power, 0);
        return sign * Math.pow(numerator / (p[1] - p[4] * power), 1.0 / p[2]);
    }

    /** Perceptual quantizer: encoded signal to linear light (EOTF). */
    public static double decodeAlt(double[] p, double x) {
        double sign = x < 0 ? -1.0 : 1.0;
        x *= sign;
        double power = Math.pow(x, p[2]);
        double numerator = Math.max(p[0] + p[1] * power, 0);
        return sign * Math.pow(numerator / (p[3] + p[4] * power), p[5]);
    }
}
