/*
 * Builds fifteen shared mo5 text styles once, when the class is first initialized. Each style
 * derives from the same base nx5.a and one group of five consecutive uw5 values. Every call uses
 * the same recipe and the same fixed arguments, so the styles differ only in which uw5 group they
 * read. The static block runs its steps in order and then makes fifteen more mo5.a calls over the
 * next uw5 groups. Touching any one field runs the whole block, and an exception in it makes the
 * class fail to initialize.
 */
package unnamed;

public abstract class TextStyles {
    public static final mo5 displayLarge;
    public static final mo5 displayMedium;
    public static final mo5 displaySmall;
    public static final mo5 headlineLarge;
    public static final mo5 headlineMedium;
    public static final mo5 headlineSmall;
    public static final mo5 titleLarge;
    public static final mo5 titleMedium;
    public static final mo5 titleSmall;
    public static final mo5 bodyLarge;
    public static final mo5 bodyMedium;
    public static final mo5 bodySmall;
    public static final mo5 labelLarge;
    public static final mo5 labelMedium;
    public static final mo5 labelSmall;

    static {
        // Every style below is derived from this one base, so a change to nx5.a shifts all of
        // them.
        mo5 baseStyle = nx5.a;
        m12 displayLargeWeight = uw5.a;
        dv1 displayLargeStyle = uw5.e;
        long displayLargeSize = uw5.c;
        long displayLargeSpacing = uw5.b;
        // The argument order differs from the reading order: uw5.c goes third, uw5.e fourth, uw5.a
        // fifth, uw5.d sixth and uw5.b seventh. The values 0L, null and 16645977 are the same in
        // every call.
        displayLarge = mo5.a(baseStyle, 0L, displayLargeSize, displayLargeStyle, displayLargeWeight, uw5.d, displayLargeSpacing, null, 16645977);

        m12 displayMediumWeight = uw5.f;
        dv1 displayMediumStyle = uw5.j;
        long displayMediumSize = uw5.h;
        long displayMediumSpacing = uw5.g;
        // Same slot pattern on uw5.f to uw5.j: the group's third field h is passed third, and its
        // second field g is passed seventh.
        displayMedium = mo5.a(baseStyle, 0L, displayMediumSize, displayMediumStyle, displayMediumWeight, uw5.i, displayMediumSpacing, null, 16645977);

        m12 displaySmallWeight = uw5.k;
        dv1 displaySmallStyle = uw5.o;
        long displaySmallSize = uw5.m;
        long displaySmallSpacing = uw5.l;
        // Group uw5.k to uw5.o; o, the fifth field, fills the fourth slot.
        displaySmall = mo5.a(baseStyle, 0L, displaySmallSize, displaySmallStyle, displaySmallWeight, uw5.n, displaySmallSpacing, null, 16645977);

        m12 headlineLargeWeight = uw5.p;
        dv1 headlineLargeStyle = uw5.t;
        long headlineLargeSize = uw5.r;
        long headlineLargeSpacing = uw5.q;
        // Group uw5.p to uw5.t; s, the fourth field, goes straight into the sixth slot.
        headlineLarge = mo5.a(baseStyle, 0L, headlineLargeSize, headlineLargeStyle, headlineLargeWeight, uw5.s, headlineLargeSpacing, null, 16645977);

        m12 headlineMediumWeight = uw5.u;
        dv1 headlineMediumStyle = uw5.y;
        long headlineMediumSize = uw5.w;
        long headlineMediumSpacing = uw5.v;
        // Group uw5.u to uw5.y; u, the first field, fills the fifth slot.
        headlineMedium = mo5.a(baseStyle, 0L, headlineMediumSize, headlineMediumStyle, headlineMediumWeight, uw5.x, headlineMediumSpacing, null, 16645977);

        m12 headlineSmallWeight = uw5.z;
        dv1 headlineSmallStyle = uw5.D;
        long headlineSmallSize = uw5.B;
        long headlineSmallSpacing = uw5.A;
        // This group crosses the case change, uw5.z and then uw5.A to uw5.D, so z is its first
        // field.
        headlineSmall = mo5.a(baseStyle, 0L, headlineSmallSize, headlineSmallStyle, headlineSmallWeight, uw5.C, headlineSmallSpacing, null, 16645977);

        m12 titleLargeWeight = uw5.E;
        dv1 titleLargeStyle = uw5.I;
        long titleLargeSize = uw5.G;
        long titleLargeSpacing = uw5.F;
        // Group uw5.E to uw5.I; G fills the third slot and F the seventh.
        titleLarge = mo5.a(baseStyle, 0L, titleLargeSize, titleLargeStyle, titleLargeWeight, uw5.H, titleLargeSpacing, null, 16645977);

        m12 titleMediumWeight = uw5.J;
        dv1 titleMediumStyle = uw5.N;
        long titleMediumSize = uw5.L;
        long titleMediumSpacing = uw5.K;
        // Group uw5.J to uw5.N; a group shifted by one field would hand each slot a neighbouring
        // value.
        titleMedium = mo5.a(baseStyle, 0L, titleMediumSize, titleMediumStyle, titleMediumWeight, uw5.M, titleMediumSpacing, null, 16645977);

        m12 titleSmallWeight = uw5.O;
        dv1 titleSmallStyle = uw5.S;
        long titleSmallSize = uw5.Q;
        long titleSmallSpacing = uw5.P;
        // Group uw5.O to uw5.S; S, the fifth field, fills the fourth slot.
        titleSmall = mo5.a(baseStyle, 0L, titleSmallSize, titleSmallStyle, titleSmallWeight, uw5.R, titleSmallSpacing, null, 16645977);

        m12 bodyLargeWeight = uw5.T;
        dv1 bodyLargeStyle = uw5.X;
        long bodyLargeSize = uw5.V;
        long bodyLargeSpacing = uw5.U;
        // Group uw5.T to uw5.X; W goes into the sixth slot.
        bodyLarge = mo5.a(baseStyle, 0L, bodyLargeSize, bodyLargeStyle, bodyLargeWeight, uw5.W, bodyLargeSpacing, null, 16645977);

        m12 bodyMediumWeight = uw5.Y;
        dv1 bodyMediumStyle = uw5.c0;
        long bodyMediumSize = uw5.a0;
        long bodyMediumSpacing = uw5.Z;
        // This group moves into digit-suffixed fields, uw5.Y and uw5.Z and then uw5.a0 to uw5.c0,
        // so a0 fills the third slot.
        bodyMedium = mo5.a(baseStyle, 0L, bodyMediumSize, bodyMediumStyle, bodyMediumWeight, uw5.b0, bodyMediumSpacing, null, 16645977);

        m12 bodySmallWeight = uw5.d0;
        dv1 bodySmallStyle = uw5.h0;
        long bodySmallSize = uw5.f0;
        long bodySmallSpacing = uw5.e0;
        // Group uw5.d0 to uw5.h0: f0 is passed third, h0 fourth and d0 fifth.
        bodySmall = mo5.a(baseStyle, 0L, bodySmallSize, bodySmallStyle, bodySmallWeight, uw5.g0, bodySmallSpacing, null, 16645977);

        m12 labelLargeWeight = uw5.i0;
        dv1 labelLargeStyle = uw5.m0;
        long labelLargeSize = uw5.k0;
        long labelLargeSpacing = uw5.j0;
        // Group uw5.i0 to uw5.m0; l0 fills the sixth slot and j0 the seventh.
        labelLarge = mo5.a(baseStyle, 0L, labelLargeSize, labelLargeStyle, labelLargeWeight, uw5.l0, labelLargeSpacing, null, 16645977);

        m12 labelMediumWeight = uw5.n0;
        dv1 labelMediumStyle = uw5.r0;
        long labelMediumSize = uw5.p0;
        long labelMediumSpacing = uw5.o0;
        // Group uw5.n0 to uw5.r0; p0 goes third.
        labelMedium = mo5.a(baseStyle, 0L, labelMediumSize, labelMediumStyle, labelMediumWeight, uw5.q0, labelMediumSpacing, null, 16645977);

        m12 labelSmallWeight = uw5.s0;
        dv1 labelSmallStyle = uw5.w0;
        long labelSmallSize = uw5.u0;
        long labelSmallSpacing = uw5.t0;
        // Group uw5.s0 to uw5.w0, the last group whose result goes into a field.
        labelSmall = mo5.a(baseStyle, 0L, labelSmallSize, labelSmallStyle, labelSmallWeight, uw5.v0, labelSmallSpacing, null, 16645977);

        m12 extra1Weight = uw5.x0;
        dv1 extra1Style = uw5.B0;
        long extra1Size = uw5.z0;
        long extra1Spacing = uw5.y0;
        // The calls from here on run at class initialization in the same slot pattern, each
        // reading the next group; this one reads uw5.x0 to uw5.B0.
        mo5.a(baseStyle, 0L, extra1Size, extra1Style, extra1Weight, uw5.A0, extra1Spacing, null, 16645977);

        m12 extra2Weight = uw5.C0;
        dv1 extra2Style = uw5.G0;
        long extra2Size = uw5.E0;
        long extra2Spacing = uw5.D0;
        mo5.a(baseStyle, 0L, extra2Size, extra2Style, extra2Weight, uw5.F0, extra2Spacing, null, 16645977);

        m12 extra3Weight = uw5.H0;
        dv1 extra3Style = uw5.L0;
        long extra3Size = uw5.J0;
        long extra3Spacing = uw5.I0;
        mo5.a(baseStyle, 0L, extra3Size, extra3Style, extra3Weight, uw5.K0, extra3Spacing, null, 16645977);

        m12 extra4Weight = uw5.M0;
        dv1 extra4Style = uw5.Q0;
        long extra4Size = uw5.O0;
        long extra4Spacing = uw5.N0;
        mo5.a(baseStyle, 0L, extra4Size, extra4Style, extra4Weight, uw5.P0, extra4Spacing, null, 16645977);

        m12 extra5Weight = uw5.R0;
        dv1 extra5Style = uw5.V0;
        long extra5Size = uw5.T0;
        long extra5Spacing = uw5.S0;
        mo5.a(baseStyle, 0L, extra5Size, extra5Style, extra5Weight, uw5.U0, extra5Spacing, null, 16645977);

        m12 extra6Weight = uw5.W0;
        dv1 extra6Style = uw5.a1;
        long extra6Size = uw5.Y0;
        long extra6Spacing = uw5.X0;
        // Group W0, X0, Y0, Z0 and then a1: the suffix rolls over from 0 to 1.
        mo5.a(baseStyle, 0L, extra6Size, extra6Style, extra6Weight, uw5.Z0, extra6Spacing, null, 16645977);

        m12 extra7Weight = uw5.b1;
        dv1 extra7Style = uw5.f1;
        long extra7Size = uw5.d1;
        long extra7Spacing = uw5.c1;
        mo5.a(baseStyle, 0L, extra7Size, extra7Style, extra7Weight, uw5.e1, extra7Spacing, null, 16645977);

        m12 extra8Weight = uw5.g1;
        dv1 extra8Style = uw5.k1;
        long extra8Size = uw5.i1;
        long extra8Spacing = uw5.h1;
        mo5.a(baseStyle, 0L, extra8Size, extra8Style, extra8Weight, uw5.j1, extra8Spacing, null, 16645977);

        m12 extra9Weight = uw5.l1;
        dv1 extra9Style = uw5.p1;
        long extra9Size = uw5.n1;
        long extra9Spacing = uw5.m1;
        mo5.a(baseStyle, 0L, extra9Size, extra9Style, extra9Weight, uw5.o1, extra9Spacing, null, 16645977);

        m12 extra10Weight = uw5.q1;
        dv1 extra10Style = uw5.u1;
        long extra10Size = uw5.s1;
        long extra10Spacing = uw5.r1;
        // Group uw5.q1 to uw5.u1; s1 is passed third.
        mo5.a(baseStyle, 0L, extra10Size, extra10Style, extra10Weight, uw5.t1, extra10Spacing, null, 16645977);

        m12 extra11Weight = uw5.v1;
        dv1 extra11Style = uw5.z1;
        long extra11Size = uw5.x1;
        long extra11Spacing = uw5.w1;
        mo5.a(baseStyle, 0L, extra11Size, extra11Style, extra11Weight, uw5.y1, extra11Spacing, null, 16645977);

        m12 extra12Weight = uw5.A1;
        dv1 extra12Style = uw5.E1;
        long extra12Size = uw5.C1;
        long extra12Spacing = uw5.B1;
        // This group crosses the case change again: uw5.A1 to uw5.E1.
        mo5.a(baseStyle, 0L, extra12Size, extra12Style, extra12Weight, uw5.D1, extra12Spacing, null, 16645977);

        m12 extra13Weight = uw5.F1;
        dv1 extra13Style = uw5.J1;
        long extra13Size = uw5.H1;
        long extra13Spacing = uw5.G1;
        mo5.a(baseStyle, 0L, extra13Size, extra13Style, extra13Weight, uw5.I1, extra13Spacing, null, 16645977);

        m12 extra14Weight = uw5.K1;
        dv1 extra14Style = uw5.O1;
        long extra14Size = uw5.M1;
        long extra14Spacing = uw5.L1;
        mo5.a(baseStyle, 0L, extra14Size, extra14Style, extra14Weight, uw5.N1, extra14Spacing, null, 16645977);

        m12 extra15Weight = uw5.P1;
        dv1 extra15Style = uw5.T1;
        long extra15Size = uw5.R1;
        long extra15Spacing = uw5.Q1;
        // Last group, uw5.P1 to uw5.T1; the static block ends with this call.
        mo5.a(baseStyle, 0L, extra15Size, extra15Style, extra15Weight, uw5.S1, extra15Spacing, null, 16645977);
    }
}
