package com.ixvotix.dalia.adapter;

/**
 * Picks cable and conduit wire sizes in mm² from parallel tables running from 18 AWG to 2000 MCM.
 */
public class WireSizeCalculator {
	 private final double resistanceA = 11.2;
	 private final double resistanceB = 17.4;
	  private double cableSize = -1;        // "Final Selected Wire Size, cable (mm2)"
	  private double conduitSize = -1;       // "Final Selected Wire Size, conduit (mm2)"
	  /**
	   * circularMils, sizeNames, sizeMm2, conduitAmpacity and cableAmpacity are parallel. All must
	   * keep 30 entries in the same order.
	   */
	  private final int[] circularMils = new int[] {
	    1620, 2580, 4110, 6530, 10380, 15510, 26240, 41740, 52620, 66360,	//18 AWG - 2 AWG
	    83690, 105600, 133100, 167800, 211600, 250000, 300000, 350000, 400000,500000, //1 AWG - 500 MCM
	    600000, 700000, 750000, 800000, 900000, 1000000, 1250000, 1500000, 1750000, 2000000}; //600 MCM - 2000MCM
	  
	  private final String[] sizeNames = new String[] {
	    "18 AWG", "16 AWG", "14 AWG", "12 AWG", "10 AWG", "8 AWG", "6 AWG", "4 AWG", "3 AWG", "2 AWG",
	    "1 AWG", "1/0 AWG", "2/0 AWG", "3/0 AWG", "4/0 AWG", "250 MCM", "300 MCM", "350 MCM", "400 MCM",
	    "500 MCM", "600 MCM",  "700 MCM",  "750 MCM", "800 MCM",  "900 MCM", "1000 MCM", 
	    "1250 MCM", "1500 MCM",  "1750 MCM", "2000 MCM"};
	  
	  private final double[] sizeMm2 = new double[]{0.75, 1.5, 2.5, 4.0, 6.0, 10.0, 16.0, 25.0, 26.6, 35.0, 
	    50.0, 53.4, 70.0, 95.0, 120.0, 130.0, 150.0, 180.0, 200.0, 250.0, 300.0, 354.0, 380.0, 405.0,456.0, 506.0, 633.0, 760.0, 886.0, 1013.0};
	  
	  private final int[] conduitAmpacity = new int[]{0, 0, 0, 20, 25, 30, 40, 55, 65, 75,
		      85, 100, 135, 155, 180, 205, 230, 250, 270, 310,
		      340, 375, 385, 395, 425, 445, 485, 520, 545, 560};
	  
	  private final int[] cableAmpacity = new int[]{14, 18, 20, 25, 30, 40, 55, 70, 85, 95,
		      110, 125, 175, 200, 230, 255, 285, 310, 335, 380,
		      420, 460, 475, 490, 520, 545, 590, 625, 650, 665};
	  
		private double phaseFactor, loadCurrent, length, voltage, dropRatio;
	  
		public WireSizeCalculator(boolean isThreePhase, int voltage, double voltageDrop, double loadCurrent, double length) {
			if(isThreePhase) {
				// 1.732 is the square root of three, used for three-phase supply.
				this.phaseFactor = 1.732;
			} else {
				this.phaseFactor = 1;
			}
			this.voltage = voltage;
			// voltage is a double field, so this divides in floating point. For example, a drop of 5
			// on 230 gives about 0.0217.
			this.dropRatio = voltageDrop/this.voltage;
			this.loadCurrent = loadCurrent;
			this.length = length;
		}
		public void calculateSizes() {
		    // voltage * dropRatio gives back the voltage drop. For example, load current 30, length 50
		    // and drop 5 give 2 * 11.2 * 30 * 50 / 5 = 6720 circular mils before the phase factor.
		    double wireSizeCable = 2 * resistanceA * loadCurrent * length / (voltage * dropRatio);
		    wireSizeCable *= this.phaseFactor;
			
		    double wireSizeConduit = 2 * resistanceB * loadCurrent * length / (voltage * dropRatio);
		    wireSizeConduit *= this.phaseFactor;
		    
		    // Select the size (mm^2) one step above the last table entry whose circular mils
		    // or ampacity is exceeded; stepping past the end of the table yields 0.
		    try {
		      // There is no break, so the last index whose condition holds decides each size.
		      for(int i = 0; i < sizeNames.length; i++) {
		        if ((wireSizeCable > circularMils[i]) || loadCurrent > cableAmpacity[i])
		          cableSize = sizeMm2[i + 1];
		        
		        if ((wireSizeConduit > circularMils[i]) || loadCurrent > conduitAmpacity[i])
		          conduitSize = sizeMm2[i + 1];
		      }
		    } catch (Exception ex) {
		    	// Overflow in either column zeroes both sizes.
		    	cableSize = 0;
		    	conduitSize = 0;
		    }
		}    
		
	    /**
	     * -1 means no entry was exceeded or calculateSizes has not run. The smallest size, 0.75,
	     * is returned then.
	     */
	    public double getConduitSize() {return this.conduitSize == -1 ? this.sizeMm2[0] : this.conduitSize;}
	    
	    public double getCableSize() {return this.cableSize == -1 ? this.sizeMm2[0] : this.cableSize; }
	 
}
