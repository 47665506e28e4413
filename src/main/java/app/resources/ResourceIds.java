/*
 * Defines a fixed table of named numbers: int constants, every one between 0 and 73, and int
 * arrays of larger fixed values. Nothing here computes or changes state at run time beyond
 * creating the arrays once, when the class is first initialized, so every reader shares the same
 * array objects. The int constants are constant variables in the Java sense, so their values are
 * fixed into any code that uses them when that code is compiled; the arrays are read through their
 * fields each time. Many constants share a value, so a number on its own cannot tell which name
 * produced it.
 */
package app.resources;

/**
 * Declared abstract with only static members, so new ResourceIds() does not compile. The implicit
 * public no-argument constructor still lets a subclass be created, and a subclass sees these same
 * static fields, not copies of them.
 */
public abstract class ResourceIds {
    /**
     * Because RES_A0 is a constant variable, code elsewhere that uses it has 15 fixed in at
     * compile time. Changing the value here does not reach that code until that code is rebuilt as
     * well.
     */
    public static final int RES_A0 = 15;
    /**
     * RES_A1, RES_B1 and RES_C1 are 39, 40 and 41. They follow RES_a1 to RES_z1, which run from 12
     * to 37, so no name ending in 1 holds 38.
     */
    public static final int RES_A1 = 39;
    /**
     * RES_A3 to RES_E3 (5 to 9) carry on from RES_v3 to RES_z3 (0 to 4), giving one unbroken
     * series from 0 to 9 across ten names.
     */
    public static final int RES_A3 = 5;
    public static final int RES_A6 = 9;
    /**
     * RES_A7 to RES_Z7 take every value from 17 to 42 in letter order. They continue RES_j7 to
     * RES_z7, which take 0 to 16, so those 43 names cover 0 to 42 with no gap.
     */
    public static final int RES_A7 = 17;
    /**
     * RES_A8 to RES_C8 (71 to 73) close the series that begins at RES_a8 = 43.
     */
    public static final int RES_A8 = 71;
    public static final int RES_B0 = 16;
    public static final int RES_B1 = 40;
    public static final int RES_B3 = 6;
    /**
     * RES_B5 to RES_K5 count from 0 to 9 in letter order.
     */
    public static final int RES_B5 = 0;
    public static final int RES_B6 = 10;
    public static final int RES_B7 = 18;
    public static final int RES_B8 = 72;
    /**
     * The value 17 is shared by RES_A7, RES_C0, RES_I6, RES_S4, RES_X and RES_f1. A switch on an
     * int cannot list two of these as case labels, because Java rejects duplicate case constants
     * at compile time.
     */
    public static final int RES_C0 = 17;
    public static final int RES_C1 = 41;
    public static final int RES_C3 = 7;
    /**
     * RES_C4 to RES_Z4 run from 1 to 24 over 24 names, starting at 1 rather than 0.
     */
    public static final int RES_C4 = 1;
    public static final int RES_C5 = 1;
    public static final int RES_C6 = 11;
    public static final int RES_C7 = 19;
    public static final int RES_C8 = 73;
    public static final int RES_D0 = 18;
    /**
     * RES_D2 to RES_J2 count 0 to 6. The separate run RES_L2 to RES_Z2 starts again at 0, so, for
     * example, RES_F2 and RES_N2 are both 2.
     */
    public static final int RES_D2 = 0;
    public static final int RES_D3 = 8;
    public static final int RES_D4 = 2;
    public static final int RES_D5 = 2;
    public static final int RES_D6 = 12;
    public static final int RES_D7 = 20;
    public static final int RES_E0 = 19;
    public static final int RES_E2 = 1;
    public static final int RES_E3 = 9;
    public static final int RES_E4 = 3;
    public static final int RES_E5 = 3;
    public static final int RES_E6 = 13;
    public static final int RES_E7 = 21;
    /**
     * RES_E8, RES_F8 and RES_G8 are 0, 1 and 2. This puts them far below the other names ending in
     * 8, which start at 43.
     */
    public static final int RES_E8 = 0;
    public static final int RES_F0 = 20;
    public static final int RES_F2 = 2;
    public static final int RES_F4 = 4;
    public static final int RES_F5 = 4;
    public static final int RES_F6 = 14;
    public static final int RES_F7 = 22;
    public static final int RES_F8 = 1;
    /**
     * Names with no digit, RES_G to RES_Z, count 0 to 19 in letter order.
     */
    public static final int RES_G = 0;
    public static final int RES_G0 = 21;
    /**
     * RES_G1 and RES_H1 are 0 and 1. RES_J1, RES_K1 and RES_L1 start again at 0 and take 0, 1 and
     * 2.
     */
    public static final int RES_G1 = 0;
    public static final int RES_G2 = 3;
    public static final int RES_G4 = 5;
    public static final int RES_G5 = 5;
    public static final int RES_G6 = 15;
    public static final int RES_G7 = 23;
    public static final int RES_G8 = 2;
    public static final int RES_H = 1;
    /**
     * RES_G0 is 21 and RES_H0 jumps to 23. The value 22 is held elsewhere, by RES_c0, RES_k1,
     * RES_F7, RES_X4 and RES_N6.
     */
    public static final int RES_H0 = 23;
    public static final int RES_H1 = 1;
    public static final int RES_H2 = 4;
    /**
     * RES_H3 to RES_L3 count 0 to 4. RES_M3 is then 6, so this run skips 5, and it continues up to
     * 10 at RES_Q3.
     */
    public static final int RES_H3 = 0;
    public static final int RES_H4 = 6;
    public static final int RES_H5 = 6;
    public static final int RES_H6 = 16;
    public static final int RES_H7 = 24;
    public static final int RES_I = 2;
    public static final int RES_I2 = 5;
    public static final int RES_I3 = 1;
    public static final int RES_I4 = 7;
    public static final int RES_I5 = 7;
    public static final int RES_I6 = 17;
    public static final int RES_I7 = 25;
    public static final int RES_J = 3;
    public static final int RES_J1 = 0;
    public static final int RES_J2 = 6;
    public static final int RES_J3 = 2;
    public static final int RES_J4 = 8;
    public static final int RES_J5 = 8;
    public static final int RES_J6 = 18;
    public static final int RES_J7 = 26;
    public static final int RES_K = 4;
    public static final int RES_K1 = 1;
    public static final int RES_K3 = 3;
    public static final int RES_K4 = 9;
    public static final int RES_K5 = 9;
    public static final int RES_K6 = 19;
    public static final int RES_K7 = 27;
    public static final int RES_L = 5;
    public static final int RES_L1 = 2;
    /**
     * RES_L2 to RES_Z2 count 0 to 14 over fifteen names.
     */
    public static final int RES_L2 = 0;
    public static final int RES_L3 = 4;
    public static final int RES_L4 = 10;
    public static final int RES_L6 = 20;
    public static final int RES_L7 = 28;
    public static final int RES_M = 6;
    /**
     * RES_M0 and RES_P0 are both 0 and RES_Q0 is 1. RES_R0 to RES_Z0 then run from 3 to 11, so 2
     * is skipped in this stretch.
     */
    public static final int RES_M0 = 0;
    public static final int RES_M2 = 1;
    public static final int RES_M3 = 6;
    public static final int RES_M4 = 11;
    public static final int RES_M6 = 21;
    public static final int RES_M7 = 29;
    public static final int RES_N = 7;
    public static final int RES_N2 = 2;
    public static final int RES_N3 = 7;
    public static final int RES_N4 = 12;
    /**
     * RES_N5 to RES_R5 count 2 to 6. RES_V5 to RES_Z5 start again at 0 and count up to 4.
     */
    public static final int RES_N5 = 2;
    public static final int RES_N6 = 22;
    public static final int RES_N7 = 30;
    public static final int RES_O = 8;
    public static final int RES_O2 = 3;
    public static final int RES_O3 = 8;
    public static final int RES_O4 = 13;
    public static final int RES_O5 = 3;
    public static final int RES_O6 = 23;
    public static final int RES_O7 = 31;
    public static final int RES_P = 9;
    public static final int RES_P0 = 0;
    public static final int RES_P2 = 4;
    public static final int RES_P3 = 9;
    public static final int RES_P4 = 14;
    public static final int RES_P5 = 4;
    public static final int RES_P6 = 24;
    public static final int RES_P7 = 32;
    public static final int RES_Q = 10;
    public static final int RES_Q0 = 1;
    public static final int RES_Q2 = 5;
    public static final int RES_Q3 = 10;
    public static final int RES_Q4 = 15;
    public static final int RES_Q5 = 5;
    public static final int RES_Q6 = 25;
    public static final int RES_Q7 = 33;
    public static final int RES_R = 11;
    public static final int RES_R0 = 3;
    public static final int RES_R2 = 6;
    public static final int RES_R4 = 16;
    public static final int RES_R5 = 6;
    public static final int RES_R6 = 26;
    public static final int RES_R7 = 34;
    public static final int RES_S = 12;
    public static final int RES_S0 = 4;
    public static final int RES_S2 = 7;
    public static final int RES_S4 = 17;
    public static final int RES_S7 = 35;
    public static final int RES_T = 13;
    public static final int RES_T0 = 5;
    public static final int RES_T2 = 8;
    public static final int RES_T4 = 18;
    /**
     * RES_T6 to RES_Z6 count 0 to 6. This is separate from the run that begins at RES_r6 = 0,
     * passes RES_A6 = 9 and ends at RES_R6 = 26.
     */
    public static final int RES_T6 = 0;
    public static final int RES_T7 = 36;
    public static final int RES_U = 14;
    public static final int RES_U0 = 6;
    public static final int RES_U2 = 9;
    public static final int RES_U3 = 0;
    public static final int RES_U4 = 19;
    public static final int RES_U6 = 1;
    public static final int RES_U7 = 37;
    public static final int RES_V = 15;
    public static final int RES_V0 = 7;
    public static final int RES_V2 = 10;
    public static final int RES_V3 = 1;
    public static final int RES_V4 = 20;
    public static final int RES_V5 = 0;
    public static final int RES_V6 = 2;
    public static final int RES_V7 = 38;
    public static final int RES_W = 16;
    public static final int RES_W0 = 8;
    public static final int RES_W2 = 11;
    public static final int RES_W4 = 21;
    public static final int RES_W5 = 1;
    public static final int RES_W6 = 3;
    public static final int RES_W7 = 39;
    public static final int RES_X = 17;
    public static final int RES_X0 = 9;
    public static final int RES_X2 = 12;
    public static final int RES_X3 = 0;
    public static final int RES_X4 = 22;
    public static final int RES_X5 = 2;
    public static final int RES_X6 = 4;
    public static final int RES_X7 = 40;
    public static final int RES_Y = 18;
    public static final int RES_Y0 = 10;
    public static final int RES_Y2 = 13;
    public static final int RES_Y3 = 1;
    public static final int RES_Y4 = 23;
    public static final int RES_Y5 = 3;
    public static final int RES_Y6 = 5;
    public static final int RES_Y7 = 41;
    public static final int RES_Z = 19;
    public static final int RES_Z0 = 11;
    public static final int RES_Z2 = 14;
    public static final int RES_Z4 = 24;
    public static final int RES_Z5 = 4;
    public static final int RES_Z6 = 6;
    public static final int RES_Z7 = 42;
    /**
     * RES_a0 to RES_g0 take 20 to 26, which overlaps the upper-case run: RES_a0 equals RES_F0 (20)
     * and RES_b0 equals RES_G0 (21).
     */
    public static final int RES_a0 = 20;
    public static final int RES_a1 = 12;
    /**
     * RES_a3 and RES_b3 are 15 and 16. RES_c3 then jumps to 19, and RES_d3 and RES_e3 follow at 20
     * and 21.
     */
    public static final int RES_a3 = 15;
    /**
     * RES_a5 to RES_d5 count 25 to 28. RES_e5 jumps to 31 and RES_f5 to RES_i5 continue to 35, so
     * 29 and 30 are skipped here.
     */
    public static final int RES_a5 = 25;
    /**
     * RES_a6 to RES_e6 count 5 to 9.
     */
    public static final int RES_a6 = 5;
    /**
     * RES_a7 to RES_d7 count 7 to 10. RES_e7 is then 12 and RES_f7 is 14, each skipping one value.
     */
    public static final int RES_a7 = 7;
    /**
     * The series from RES_a8 to RES_C8 has 29 names spread over the 31 values from 43 to 73.
     * RES_s8 is 61 and RES_t8 is 64, so 62 and 63 have no name.
     */
    public static final int RES_a8 = 43;
    public static final int RES_b0 = 21;
    public static final int RES_b1 = 13;
    /**
     * RES_b2 and RES_c2 are 0 and 1, and RES_f2 is 0 again.
     */
    public static final int RES_b2 = 0;
    public static final int RES_b3 = 16;
    /**
     * Three short runs each start at 0: RES_b4 to RES_d4, RES_f4 to RES_h4, and RES_k4 to RES_o4.
     * The last of these counts 0 to 4.
     */
    public static final int RES_b4 = 0;
    public static final int RES_b5 = 26;
    public static final int RES_b6 = 6;
    public static final int RES_b7 = 8;
    public static final int RES_b8 = 44;
    public static final int RES_c0 = 22;
    public static final int RES_c1 = 14;
    public static final int RES_c2 = 1;
    public static final int RES_c3 = 19;
    public static final int RES_c4 = 1;
    public static final int RES_c5 = 27;
    public static final int RES_c6 = 7;
    public static final int RES_c7 = 9;
    public static final int RES_c8 = 45;
    public static final int RES_d0 = 23;
    public static final int RES_d1 = 15;
    public static final int RES_d3 = 20;
    public static final int RES_d4 = 2;
    public static final int RES_d5 = 28;
    public static final int RES_d6 = 8;
    public static final int RES_d7 = 10;
    public static final int RES_d8 = 46;
    public static final int RES_e0 = 24;
    public static final int RES_e1 = 16;
    public static final int RES_e3 = 21;
    public static final int RES_e5 = 31;
    public static final int RES_e6 = 9;
    public static final int RES_e7 = 12;
    public static final int RES_e8 = 47;
    public static final int RES_f0 = 25;
    public static final int RES_f1 = 17;
    public static final int RES_f2 = 0;
    public static final int RES_f4 = 0;
    public static final int RES_f5 = 32;
    public static final int RES_f7 = 14;
    public static final int RES_f8 = 48;
    public static final int RES_g0 = 26;
    public static final int RES_g1 = 18;
    /**
     * RES_g3 to RES_j3 count 0 to 3. RES_l3 starts again at 1, not 0, and reaches 5 at RES_p3;
     * RES_q3 then jumps to 7 and the run continues to 10 at RES_t3.
     */
    public static final int RES_g3 = 0;
    public static final int RES_g4 = 1;
    public static final int RES_g5 = 33;
    public static final int RES_g8 = 49;
    public static final int RES_h1 = 19;
    public static final int RES_h3 = 1;
    public static final int RES_h4 = 2;
    public static final int RES_h5 = 34;
    public static final int RES_h7 = 0;
    public static final int RES_h8 = 50;
    public static final int RES_i1 = 20;
    public static final int RES_i3 = 2;
    public static final int RES_i5 = 35;
    public static final int RES_i8 = 51;
    public static final int RES_j1 = 21;
    public static final int RES_j3 = 3;
    public static final int RES_j7 = 0;
    public static final int RES_j8 = 52;
    public static final int RES_k1 = 22;
    public static final int RES_k4 = 0;
    public static final int RES_k7 = 1;
    public static final int RES_k8 = 53;
    /**
     * Lower-case names with no digit, RES_l to RES_t, count 0 to 8. RES_w, RES_x and RES_y count 0
     * to 2.
     */
    public static final int RES_l = 0;
    /**
     * RES_l0 to RES_z0 count 0 to 14 and lead straight into RES_A0 = 15. The run climbs to 21 at
     * RES_G0 before RES_H0 skips to 23.
     */
    public static final int RES_l0 = 0;
    public static final int RES_l1 = 23;
    public static final int RES_l3 = 1;
    public static final int RES_l4 = 1;
    public static final int RES_l7 = 2;
    public static final int RES_l8 = 54;
    public static final int RES_m = 1;
    public static final int RES_m0 = 1;
    public static final int RES_m1 = 24;
    public static final int RES_m3 = 2;
    public static final int RES_m4 = 2;
    public static final int RES_m7 = 3;
    public static final int RES_m8 = 55;
    public static final int RES_n = 2;
    public static final int RES_n0 = 2;
    public static final int RES_n1 = 25;
    public static final int RES_n3 = 3;
    public static final int RES_n4 = 3;
    /**
     * RES_n6, RES_o6 and RES_p6 count 0 to 2. RES_r6 then starts again at 0, and its run climbs
     * through RES_z6 = 8 into the upper-case names ending in 6.
     */
    public static final int RES_n6 = 0;
    public static final int RES_n7 = 4;
    public static final int RES_n8 = 56;
    public static final int RES_o = 3;
    public static final int RES_o0 = 3;
    public static final int RES_o1 = 26;
    public static final int RES_o3 = 4;
    public static final int RES_o4 = 4;
    public static final int RES_o6 = 1;
    public static final int RES_o7 = 5;
    public static final int RES_o8 = 57;
    public static final int RES_p = 4;
    public static final int RES_p0 = 4;
    public static final int RES_p1 = 27;
    public static final int RES_p3 = 5;
    /**
     * RES_p5, RES_t5, RES_v5 and RES_x5 are each 0. In total more than thirty names in this class
     * hold 0.
     */
    public static final int RES_p5 = 0;
    public static final int RES_p6 = 2;
    public static final int RES_p7 = 6;
    public static final int RES_p8 = 58;
    public static final int RES_q = 5;
    public static final int RES_q0 = 5;
    public static final int RES_q1 = 28;
    public static final int RES_q3 = 7;
    public static final int RES_q7 = 7;
    public static final int RES_q8 = 59;
    public static final int RES_r = 6;
    public static final int RES_r0 = 6;
    public static final int RES_r1 = 29;
    public static final int RES_r3 = 8;
    public static final int RES_r6 = 0;
    public static final int RES_r7 = 8;
    public static final int RES_r8 = 60;
    public static final int RES_s = 7;
    public static final int RES_s0 = 7;
    public static final int RES_s1 = 30;
    public static final int RES_s3 = 9;
    public static final int RES_s6 = 1;
    public static final int RES_s7 = 9;
    public static final int RES_s8 = 61;
    public static final int RES_t = 8;
    public static final int RES_t0 = 8;
    public static final int RES_t1 = 31;
    public static final int RES_t3 = 10;
    public static final int RES_t5 = 0;
    public static final int RES_t6 = 2;
    public static final int RES_t7 = 10;
    /**
     * RES_t8 jumps from 61, the value of RES_s8, to 64.
     */
    public static final int RES_t8 = 64;
    public static final int RES_u0 = 9;
    public static final int RES_u1 = 32;
    public static final int RES_u6 = 3;
    public static final int RES_u7 = 11;
    public static final int RES_u8 = 65;
    public static final int RES_v0 = 10;
    public static final int RES_v1 = 33;
    /**
     * RES_v3 to RES_z3 count 0 to 4 and continue into RES_A3 = 5 near the top of the table.
     */
    public static final int RES_v3 = 0;
    public static final int RES_v5 = 0;
    public static final int RES_v6 = 4;
    public static final int RES_v7 = 12;
    public static final int RES_v8 = 66;
    public static final int RES_w = 0;
    public static final int RES_w0 = 11;
    public static final int RES_w1 = 34;
    public static final int RES_w3 = 1;
    public static final int RES_w6 = 5;
    public static final int RES_w7 = 13;
    public static final int RES_w8 = 67;
    public static final int RES_x = 1;
    public static final int RES_x0 = 12;
    public static final int RES_x1 = 35;
    public static final int RES_x3 = 2;
    public static final int RES_x5 = 0;
    public static final int RES_x6 = 6;
    public static final int RES_x7 = 14;
    public static final int RES_x8 = 68;
    public static final int RES_y = 2;
    public static final int RES_y0 = 13;
    public static final int RES_y1 = 36;
    public static final int RES_y3 = 3;
    public static final int RES_y6 = 7;
    public static final int RES_y7 = 15;
    public static final int RES_y8 = 69;
    public static final int RES_z0 = 14;
    public static final int RES_z1 = 37;
    public static final int RES_z3 = 4;
    public static final int RES_z6 = 8;
    public static final int RES_z7 = 16;
    public static final int RES_z8 = 70;

    /**
     * Holds 29 entries in ascending order, so valid indexes are 0 to 28, and Arrays.binarySearch
     * finds a value such as 2130969029 at index 12. Unlike the int constants, an array field is
     * not a constant variable: the array is built once during class initialization, and every
     * reader gets that one object.
     */
    public static final int[] ARRAY_a = {2130968662, 2130968669, 2130968670, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130968963, 2130968994, 2130968995, 2130969029, 2130969170, 2130969178, 2130969184, 2130969185, 2130969189, 2130969209, 2130969235, 2130969362, 2130969516, 2130969584, 2130969603, 2130969604, 2130969750, 2130969754, 2130969898, 2130969912};
    /**
     * Its only entry, 16842931, is also the first entry of ARRAY_V1, ARRAY_x2 and ARRAY_B4. Those
     * are separate arrays, so they match this one in content only, not in identity.
     */
    public static final int[] ARRAY_b = {16842931};
    /**
     * Its only entry, 16843071, is also the first entry of ARRAY_K0.
     */
    public static final int[] ARRAY_c = {16843071};
    /**
     * Zero-length array, so a loop over it runs no times and any index access throws
     * ArrayIndexOutOfBoundsException. ARRAY_z is a second, separate empty array, so ARRAY_d ==
     * ARRAY_z is false even though both have length 0.
     */
    public static final int[] ARRAY_d = new int[0];
    /**
     * Every entry except 2130968831 also appears in ARRAY_a, but at different indexes. For
     * example, 2130969170 is index 3 here and index 13 there.
     */
    public static final int[] ARRAY_e = {2130968662, 2130968669, 2130968831, 2130969170, 2130969754, 2130969912};
    public static final int[] ARRAY_f = {2130969063, 2130969217};
    public static final int[] ARRAY_g = {16842994, 2130968737, 2130968740, 2130969351, 2130969352, 2130969511, 2130969686, 2130969694};
    /**
     * Same six values in the same order as ARRAY_h6, but they are two distinct objects:
     * Arrays.equals(ARRAY_h, ARRAY_h6) is true while ARRAY_h == ARRAY_h6 is false.
     */
    public static final int[] ARRAY_h = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    /**
     * Its second entry, 16843161, is the first entry of ARRAY_j and the only entry of ARRAY_i6.
     */
    public static final int[] ARRAY_i = {16842960, 16843161};
    public static final int[] ARRAY_j = {16843161, 16843849, 16843850, 16843851};
    public static final int[] ARRAY_k = {16842964, 16843919, 16844096, 2130969029, 2130969064, 2130969340, 2130969341, 2130969342, 2130969740};
    public static final int[] ARRAY_u = {2130969731, 2130969732, 2130969736, 2130969737};
    public static final int[] ARRAY_v = {2130969336, 2130969337, 2130969338};
    /**
     * Empty like ARRAY_d, and ARRAY_z.length is 0.
     */
    public static final int[] ARRAY_z = new int[0];
    public static final int[] ARRAY_A = {16843033, 2130969717, 2130969895, 2130969896};
    public static final int[] ARRAY_B = {16843074, 2130969889, 2130969890, 2130969891};
    public static final int[] ARRAY_C = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * The first entry, 16842804, also opens ARRAY_C, ARRAY_O0, ARRAY_y5, ARRAY_z5, ARRAY_e4,
     * ARRAY_I8 and ARRAY_D8. Matching on the first entry therefore does not identify which array
     * it is.
     */
    public static final int[] ARRAY_D = {16842804, 2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130969007, 2130969008, 2130969009, 2130969010, 2130969012, 2130969013, 2130969014, 2130969015, 2130969033, 2130969108, 2130969144, 2130969153, 2130969264, 2130969344, 2130969804, 2130969859};
    /**
     * Entries rise from 16842839 to 2130970009 with no repeats, so a binary search works on it.
     * Indexes 2 to 14 hold 2130968581 to 2130968593, one apart, but index 15 is 2130968595, so
     * from there on index and value no longer move in step.
     */
    public static final int[] ARRAY_E = {16842839, 16842926, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968592, 2130968593, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968610, 2130968611, 2130968612, 2130968613, 2130968619, 2130968626, 2130968627, 2130968628, 2130968629, 2130968652, 2130968710, 2130968729, 2130968730, 2130968731, 2130968732, 2130968733, 2130968742, 2130968743, 2130968772, 2130968783, 2130968844, 2130968845, 2130968846, 2130968848, 2130968849, 2130968850, 2130968851, 2130968876, 2130968878, 2130968900, 2130968931, 2130968985, 2130968990, 2130968991, 2130968997, 2130969002, 2130969020, 2130969021, 2130969025, 2130969026, 2130969028, 2130969184, 2130969203, 2130969347, 2130969348, 2130969349, 2130969350, 2130969353, 2130969354, 2130969355, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969554, 2130969555, 2130969556, 2130969583, 2130969585, 2130969611, 2130969613, 2130969614, 2130969615, 2130969642, 2130969647, 2130969649, 2130969650, 2130969705, 2130969706, 2130969766, 2130969827, 2130969829, 2130969830, 2130969831, 2130969833, 2130969834, 2130969835, 2130969836, 2130969847, 2130969848, 2130969915, 2130969916, 2130969918, 2130969919, 2130969984, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009};
    public static final int[] ARRAY_F = {2130968650, 2130968663, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968679, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688, 2130968689, 2130969186, 2130969187, 2130969263, 2130969438, 2130969442, 2130969524, 2130969526, 2130969982, 2130969983};
    public static final int[] ARRAY_h0 = {16843065, 2130969175, 2130969210, 2130969215, 2130969454, 2130969677, 2130969679, 2130969927, 2130969930, 2130969937};
    public static final int[] ARRAY_i0 = {2130968624, 2130968671, 2130969029, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969087, 2130969088, 2130969179, 2130969448, 2130969515, 2130969540, 2130969542, 2130969543, 2130969625};
    public static final int[] ARRAY_j0 = {16843072, 2130968906, 2130969229, 2130969663, 2130969671};
    /**
     * Opens with the same five entries as ARRAY_M5, from 16843039 to 2130968696. At index 5 they
     * differ: 2130968697 here against 2130968933 there.
     */
    public static final int[] ARRAY_k0 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968697, 2130968698, 2130968699, 2130968700, 2130968702, 2130968703, 2130968704, 2130968705, 2130969162, 2130969385, 2130969386, 2130969387, 2130969540, 2130969542, 2130969543, 2130969547, 2130969663, 2130969671, 2130969676};
    public static final int[] ARRAY_I0 = {2130968633};
    public static final int[] ARRAY_J0 = {2130969610, 2130969674};
    /**
     * Begins with 16843071, the only entry of ARRAY_c, then 16843072. Its last five entries,
     * 2130968922, 2130968923, 2130968925, 2130968926 and 2130968928, also appear in ARRAY_L5,
     * which holds 2130968924 and 2130968927 in addition.
     */
    public static final int[] ARRAY_K0 = {16843071, 16843072, 2130968747, 2130968748, 2130968749, 2130968751, 2130968752, 2130968753, 2130968922, 2130968923, 2130968925, 2130968926, 2130968928};
    /**
     * Eleven consecutive values, so the entry at index i is 2130968755 + i. For example, index 10
     * gives 2130968765.
     */
    public static final int[] ARRAY_L0 = {2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968761, 2130968762, 2130968763, 2130968764, 2130968765};
    public static final int[] ARRAY_N0 = {16843016, 2130968769, 2130968770, 2130968771};
    public static final int[] ARRAY_O0 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968775, 2130968776, 2130968780, 2130968781, 2130968784, 2130968785, 2130968786, 2130968788, 2130968789, 2130968790, 2130968791, 2130968792, 2130968793, 2130968794, 2130968799, 2130968800, 2130968801, 2130968803, 2130968824, 2130968825, 2130968826, 2130968827, 2130968828, 2130968829, 2130968830, 2130969048, 2130969176, 2130969190, 2130969195, 2130969628, 2130969663, 2130969671, 2130969682, 2130969849, 2130969864};
    public static final int[] ARRAY_D1 = {2130968774, 2130968795, 2130968796, 2130968797, 2130969659, 2130969695, 2130969697};
    public static final int[] ARRAY_E1 = {2130969211, 2130969213, 2130969214};
    public static final int[] ARRAY_F1 = {2130968820, 2130968823};
    public static final int[] ARRAY_I1 = {2130968821, 2130969416, 2130969660};
    public static final int[] ARRAY_M1 = {2130968835, 2130968836, 2130968837, 2130968929, 2130969066, 2130969067, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072, 2130969073, 2130969081, 2130969155, 2130969441, 2130969636, 2130969638, 2130969741, 2130969898, 2130969900, 2130969901, 2130969908, 2130969911, 2130969914};
    public static final int[] ARRAY_N1 = {2130969274, 2130969275};
    public static final int[] ARRAY_O1 = {16843173, 16843551, 16844359, 2130968634, 2130969259};
    public static final int[] ARRAY_P1 = {16843015, 2130968734, 2130968744, 2130968745};
    /**
     * Ascending. Its first 13 entries, up to 16843072 at index 12, match ARRAY_T1, but T1 then has
     * 16843189 and 16843190. So Q1[13] is 16843551 while T1[13] is 16843189, and 16843551 sits at
     * T1[15]. The same index does not pick the same value in both arrays.
     */
    public static final int[] ARRAY_Q1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968691, 2130968692, 2130968693, 2130968767, 2130968911, 2130968912, 2130969006, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969165, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969339, 2130969505, 2130969506, 2130969562, 2130969570, 2130969576, 2130969605, 2130969606, 2130969607, 2130969940, 2130969942, 2130969944, 2130969990};
    public static final int[] ARRAY_R1 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968691, 2130968692, 2130968693, 2130968767, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811, 2130968908, 2130968911, 2130968912, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969165, 2130969268, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969335, 2130969339};
    public static final int[] ARRAY_S1 = {2130968914, 2130969575};
    /**
     * Besides the entries at indexes 13 and 14, it holds 2130968907 and 2130968983, which ARRAY_Q1
     * does not. It lacks 2130969294 and 2130969990, which ARRAY_Q1 does hold. The offset between
     * the two arrays therefore changes along their length.
     */
    public static final int[] ARRAY_T1 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968638, 2130968641, 2130968691, 2130968692, 2130968693, 2130968767, 2130968907, 2130968911, 2130968912, 2130968983, 2130969006, 2130969124, 2130969125, 2130969126, 2130969127, 2130969128, 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142, 2130969165, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969318, 2130969319, 2130969320, 2130969321, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969339, 2130969505, 2130969506, 2130969562, 2130969570, 2130969576, 2130969607, 2130969942, 2130969944};
    public static final int[] ARRAY_U1 = {2130969258, 2130969739};
    public static final int[] ARRAY_V1 = {16842931, 2130969271, 2130969272, 2130969273, 2130969322, 2130969332, 2130969333};
    public static final int[] ARRAY_W1 = {2130968649, 2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968964, 2130968965, 2130968966, 2130969450};
    public static final int[] ARRAY_X1 = {2130968647, 2130968648, 2130968690, 2130968843, 2130969011, 2130969161, 2130969704, 2130969870};
    /**
     * Its one value, 2130969029, appears in at least ten other arrays here, among them ARRAY_a at
     * index 12, ARRAY_i0, ARRAY_Z1 and ARRAY_B4.
     */
    public static final int[] ARRAY_Y1 = {2130969029};
    public static final int[] ARRAY_Z1 = {2130968834, 2130969029, 2130969074, 2130969075, 2130969176, 2130969682, 2130969687};
    public static final int[] ARRAY_a2 = {2130968694, 2130968695};
    public static final int[] ARRAY_d2 = {16842766, 2130968671, 2130968672, 2130968709, 2130969029, 2130969048, 2130969089, 2130969090, 2130969176, 2130969188, 2130969440, 2130969601, 2130969628, 2130969663, 2130969671, 2130969682, 2130969977};
    /**
     * Holds only the first entry of ARRAY_a2, 2130968694.
     */
    public static final int[] ARRAY_e2 = {2130968694};
    public static final int[] ARRAY_g2 = {2130969246, 2130969345};
    /**
     * Seven consecutive values, so index i holds 2130969145 + i.
     */
    public static final int[] ARRAY_h2 = {2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969150, 2130969151};
    public static final int[] ARRAY_i2 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969143, 2130969152, 2130969153, 2130969154, 2130969949};
    public static final int[] ARRAY_j2 = {16843017, 16843264, 2130969157};
    public static final int[] ARRAY_k2 = {16842755, 16842960, 16842961};
    /**
     * Equal to ARRAY_k2 without its middle entry 16842960. As a result, 16842961 sits at index 1
     * here but at index 2 in ARRAY_k2.
     */
    public static final int[] ARRAY_l2 = {16842755, 16842961};
    public static final int[] ARRAY_m2 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ARRAY_n2 = {16843173, 16844052};
    public static final int[] ARRAY_o2 = {2130968636, 2130968706, 2130968728, 2130968930, 2130968951, 2130969204, 2130969205, 2130969206, 2130969207, 2130969537, 2130969630, 2130969631, 2130969633, 2130969992};
    public static final int[] ARRAY_p2 = {2130969385, 2130969386, 2130969387, 2130969540, 2130969542, 2130969543, 2130969545, 2130969547};
    /**
     * Shares ARRAY_r2's opening value 16843551. It also keeps 16843552, 16843553 and 2130969940,
     * which ARRAY_r2 lacks, and it ends at 2130969944, giving 19 entries against ARRAY_r2's 21.
     */
    public static final int[] ARRAY_q2 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968956, 2130969159, 2130969505, 2130969507, 2130969940, 2130969942, 2130969944};
    public static final int[] ARRAY_r2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968956, 2130969159, 2130969505, 2130969507, 2130969942, 2130969944, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998};
    public static final int[] ARRAY_s2 = {2130968956, 2130969006, 2130969159, 2130969256, 2130969507, 2130969562, 2130969564, 2130969565, 2130969566, 2130969567, 2130969698, 2130969942};
    /**
     * Same length as ARRAY_r2 (21 entries) and equal to it through index 15. From index 16 on,
     * ARRAY_r2 holds 2130969994 to 2130969998 while this one holds 2130969993 to 2130969997, so
     * each tail entry here is one less than the entry at the same index there.
     */
    public static final int[] ARRAY_t2 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968956, 2130969159, 2130969505, 2130969507, 2130969942, 2130969944, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997};
    public static final int[] ARRAY_u2 = {2130969159, 2130969507, 2130969508, 2130969509, 2130969527, 2130969529, 2130969530, 2130969946, 2130969947, 2130969948, 2130969986, 2130969987, 2130969988};
    public static final int[] ARRAY_v2 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968691, 2130968692, 2130968693, 2130968767, 2130968911, 2130968912, 2130969165, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969334, 2130969339, 2130969439, 2130969445, 2130969453, 2130969458};
    public static final int[] ARRAY_w2 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968995, 2130969000, 2130969446, 2130969680};
    public static final int[] ARRAY_x2 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ARRAY_y2 = {2130969208, 2130969212, 2130969936};
    public static final int[] ARRAY_z2 = {16843436, 16843437};
    public static final int[] ARRAY_A2 = {2130968664, 2130968665, 2130968666, 2130968667, 2130968671};
    public static final int[] ARRAY_B2 = {2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393};
    public static final int[] ARRAY_C2 = {16843296, 16843916, 2130969019, 2130969690, 2130969691, 2130969692, 2130969693};
    public static final int[] ARRAY_K2 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968671, 2130968672, 2130968939, 2130969029, 2130969189, 2130969191, 2130969192, 2130969193, 2130969196, 2130969197, 2130969628, 2130969663, 2130969671, 2130969742, 2130969743, 2130969913};
    public static final int[] ARRAY_f3 = {16842766, 2130968773, 2130969659, 2130969697};
    /**
     * Its last entry, 2130970012, is within 16513635 of Integer.MAX_VALUE (2147483647). Adding two
     * entries of this size in int arithmetic therefore overflows and wraps to a negative number.
     */
    public static final int[] ARRAY_k3 = {16843277, 2130968671, 2130968969, 2130968970, 2130968971, 2130968972, 2130969522, 2130969612, 2130970010, 2130970011, 2130970012};
    public static final int[] ARRAY_u3 = {16843191, 16843192, 16843193, 16843194, 2130969227, 2130969239, 2130969240, 2130969247, 2130969248, 2130969253};
    public static final int[] ARRAY_F3 = {16843237, 2130968750, 2130968775, 2130968777, 2130968778, 2130968779, 2130968780, 2130969628, 2130969663, 2130969671, 2130969733, 2130969742, 2130969743};
    public static final int[] ARRAY_G3 = {16843015, 2130968734, 2130968736, 2130968738, 2130968739, 2130968744, 2130968766, 2130968782, 2130969052, 2130969059, 2130969979};
    public static final int[] ARRAY_R3 = {2130969734, 2130969735};
    public static final int[] ARRAY_S3 = {2130968996, 2130968998, 2130968999, 2130969001, 2130969265};
    /**
     * Both entries also appear in ARRAY_G3, at indexes 5 and 10. The second one, 2130969979, is
     * the only entry of ARRAY_l6.
     */
    public static final int[] ARRAY_T3 = {2130968744, 2130969979};
    /**
     * The pair 2130969663, 2130969671 appears back to back in many arrays here, including
     * ARRAY_j0, ARRAY_k0, ARRAY_L5, ARRAY_M5, ARRAY_U5 and ARRAY_i7.
     */
    public static final int[] ARRAY_W3 = {2130969663, 2130969671};
    public static final int[] ARRAY_Z3 = {2130969874, 2130969875, 2130969876, 2130969877, 2130969931, 2130969932, 2130969933};
    public static final int[] ARRAY_a4 = {16843958, 16844159, 2130969344};
    /**
     * Differs from ARRAY_a4 only at index 0, with 16842804 instead of 16843958. Indexes 1 and 2
     * hold the same values in both.
     */
    public static final int[] ARRAY_e4 = {16842804, 16844159, 2130969344};
    public static final int[] ARRAY_i4 = {2130968671, 2130968822, 2130969257};
    public static final int[] ARRAY_j4 = {2130969363, 2130969365, 2130969515, 2130969751, 2130969899};
    public static final int[] ARRAY_p4 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ARRAY_q4 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968594, 2130968614, 2130968616, 2130968635, 2130968915, 2130969196, 2130969197, 2130969525, 2130969678, 2130969921};
    public static final int[] ARRAY_r4 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969600, 2130969744};
    public static final int[] ARRAY_s4 = {2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969464};
    public static final int[] ARRAY_t4 = {2130968638, 2130968641, 2130969006, 2130969504, 2130969506, 2130969562, 2130969605, 2130969606, 2130969607, 2130969942};
    public static final int[] ARRAY_u4 = {2130969528, 2130969531};
    public static final int[] ARRAY_v4 = {2130968644, 2130968953, 2130969268, 2130969465, 2130969505, 2130969683};
    public static final int[] ARRAY_w4 = {2130968973, 2130969269};
    public static final int[] ARRAY_x4 = {2130969801, 2130969802, 2130969803};
    public static final int[] ARRAY_y4 = {16843093, 16843097, 16843173, 2130969384, 2130969663};
    public static final int[] ARRAY_z4 = {2130968617, 2130968671, 2130969029, 2130969225, 2130969226, 2130969231, 2130969232, 2130969236, 2130969237, 2130969238, 2130969250, 2130969251, 2130969252, 2130969253, 2130969262, 2130969447};
    public static final int[] ARRAY_A4 = {2130969169, 2130969234, 2130969449, 2130969540, 2130969545, 2130969547, 2130969663, 2130969671};
    public static final int[] ARRAY_B4 = {16842931, 16842964, 16842973, 16843039, 2130968712, 2130968998, 2130968999, 2130969017, 2130969029, 2130969169, 2130969226, 2130969228, 2130969230, 2130969231, 2130969232, 2130969233, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969249, 2130969251, 2130969253, 2130969254, 2130969447, 2130969663, 2130969671, 2130969745, 2130969746, 2130969747, 2130969748, 2130969922};
    public static final int[] ARRAY_j5 = {2130968819, 2130969799};
    public static final int[] ARRAY_k5 = {2130968651, 2130969003, 2130969004, 2130969005, 2130969343, 2130969435, 2130969444, 2130969510, 2130969520, 2130969533, 2130969629, 2130969712, 2130969713, 2130969714, 2130969715, 2130969716, 2130969923, 2130969924, 2130969925};
    public static final int[] ARRAY_l5 = {16843126, 16843465, 2130969536};
    public static final int[] ARRAY_m5 = {2130969730};
    public static final int[] ARRAY_n5 = {16842972, 16843551, 2130969310, 2130969505, 2130969990};
    public static final int[] ARRAY_o5 = {2130969416};
    public static final int[] ARRAY_q5 = {2130969455, 2130969981};
    public static final int[] ARRAY_r5 = {2130969539, 2130969546};
    public static final int[] ARRAY_s5 = {16842948, 16842987, 16842993, 2130969093, 2130969094, 2130969095, 2130969104, 2130969105, 2130969270, 2130969627, 2130969703, 2130969718};
    public static final int[] ARRAY_u5 = {2130969219};
    public static final int[] ARRAY_w5 = {2130968701};
    public static final int[] ARRAY_y5 = {16842804, 16843087, 16843088, 2130968671, 2130968974, 2130968977, 2130969029, 2130969156, 2130969177, 2130969515, 2130969742, 2130969743, 2130969897};
    public static final int[] ARRAY_z5 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968639, 2130968640, 2130968653, 2130968661, 2130968671, 2130968824, 2130968905, 2130968976, 2130969163, 2130969169, 2130969177, 2130969198, 2130969267, 2130969608, 2130969609, 2130969639, 2130969640, 2130969641, 2130969749, 2130969758, 2130969978, 2130969991};
    /**
     * Ten values from 2130968934 to 2130968944, with 2130968939 not among them. Up to index 4 the
     * entry is 2130968934 + i; from index 5 on it is 2130968935 + i, so index 9 is 2130968944.
     */
    public static final int[] ARRAY_A5 = {2130968934, 2130968935, 2130968936, 2130968937, 2130968938, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944};
    public static final int[] ARRAY_L5 = {2130968922, 2130968923, 2130968924, 2130968925, 2130968926, 2130968927, 2130968928, 2130969663, 2130969671, 2130969742, 2130969743};
    public static final int[] ARRAY_M5 = {16843039, 16843040, 16843840, 2130968671, 2130968696, 2130968933, 2130969663, 2130969671};
    public static final int[] ARRAY_S5 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969167, 2130969168, 2130969260, 2130969261, 2130969457, 2130969871, 2130969872, 2130969873, 2130969878, 2130969879, 2130969880, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969892, 2130969893, 2130969894, 2130969927, 2130969928, 2130969929, 2130969934, 2130969935, 2130969936};
    public static final int[] ARRAY_T5 = {2130969700, 2130969701, 2130969702};
    public static final int[] ARRAY_U5 = {16843039, 2130968615, 2130968642, 2130968668, 2130968671, 2130968672, 2130969029, 2130969436, 2130969663, 2130969671};
    public static final int[] ARRAY_f6 = {16842930, 16843126, 16843131, 16843362, 2130969584};
    public static final int[] ARRAY_g6 = {16842960, 2130968913};
    /**
     * Entry for entry the same as ARRAY_h. Because it is a separate array, a change to one array's
     * contents would not show in the other.
     */
    public static final int[] ARRAY_h6 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ARRAY_i6 = {16843161};
    public static final int[] ARRAY_j6 = {2130968978};
    public static final int[] ARRAY_k6 = {16843044, 16843045, 16843074, 2130969685, 2130969711, 2130969762, 2130969763, 2130969767, 2130969881, 2130969882, 2130969883, 2130969926, 2130969938, 2130969939};
    public static final int[] ARRAY_l6 = {2130969979};
    public static final int[] ARRAY_m6 = {16842754, 16842994, 16843087};
    /**
     * Runs from 2130969770 to 2130969791 one value at a time over indexes 0 to 21. It then
     * continues with 2130969793, 2130969794, 2130969796, 2130969797 and 2130969798, ending at
     * index 26. Past index 21 the entry is no longer 2130969770 plus the index: index 22 holds
     * 2130969793, not 2130969792.
     */
    public static final int[] ARRAY_q6 = {2130969770, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775, 2130969776, 2130969777, 2130969778, 2130969779, 2130969780, 2130969781, 2130969782, 2130969783, 2130969784, 2130969785, 2130969786, 2130969787, 2130969788, 2130969789, 2130969790, 2130969791, 2130969793, 2130969794, 2130969796, 2130969797, 2130969798};
    public static final int[] ARRAY_S6 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969144, 2130969153, 2130969804, 2130969859};
    public static final int[] ARRAY_g7 = {2130969854};
    public static final int[] ARRAY_i7 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968717, 2130968718, 2130968719, 2130968720, 2130968721, 2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968954, 2130968955, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969044, 2130969045, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969058, 2130969060, 2130969061, 2130969065, 2130969171, 2130969172, 2130969173, 2130969174, 2130969180, 2130969181, 2130969182, 2130969183, 2130969557, 2130969558, 2130969559, 2130969560, 2130969561, 2130969572, 2130969573, 2130969574, 2130969597, 2130969598, 2130969599, 2130969663, 2130969671, 2130969723, 2130969724, 2130969725, 2130969726, 2130969727, 2130969728, 2130969729, 2130969755, 2130969756, 2130969757};
    public static final int[] ARRAY_D8 = {16842804, 2130969046, 2130969047};
    public static final int[] ARRAY_H8 = {16842927, 16843072, 2130968735, 2130968832, 2130968833, 2130968916, 2130968917, 2130968918, 2130968919, 2130968920, 2130968921, 2130969362, 2130969364, 2130969437, 2130969447, 2130969513, 2130969514, 2130969584, 2130969750, 2130969752, 2130969753, 2130969898, 2130969902, 2130969903, 2130969904, 2130969905, 2130969906, 2130969907, 2130969909, 2130969910};
    public static final int[] ARRAY_I8 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968671, 2130969681};
    public static final int[] ARRAY_J8 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130969940};
    public static final int[] ARRAY_K8 = {16842960, 2130968659, 2130968909, 2130968910, 2130969023, 2130969269, 2130969502, 2130969562, 2130969719, 2130969941, 2130969943};
    /**
     * Its first entry, 2130968913, is the second entry of ARRAY_g6. The other four run
     * consecutively from 2130969621 to 2130969624.
     */
    public static final int[] ARRAY_L8 = {2130968913, 2130969621, 2130969622, 2130969623, 2130969624};
    public static final int[] ARRAY_M8 = {16842752, 16842970, 2130969541, 2130969544, 2130969869};
    /**
     * Its last two entries, 2130968671 and 2130968672, also stand next to each other in ARRAY_d2,
     * ARRAY_K2 and ARRAY_U5.
     */
    public static final int[] ARRAY_N8 = {16842964, 2130968671, 2130968672};
    /**
     * Its only entry, 16842948, also opens ARRAY_Q1, ARRAY_R1, ARRAY_T1, ARRAY_v2 and ARRAY_s5.
     */
    public static final int[] ARRAY_O8 = {16842948};
    /**
     * Its first entry, 16842960, also appears in ARRAY_i, ARRAY_k2, ARRAY_g6, ARRAY_p4, ARRAY_q4,
     * ARRAY_K8, ARRAY_Q1 and ARRAY_T1.
     */
    public static final int[] ARRAY_P8 = {16842960, 16842994, 16842995};
}
