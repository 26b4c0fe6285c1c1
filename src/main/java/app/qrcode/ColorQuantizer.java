package app.qrcode;

public class ColorQuantizer {
	
	public int length;
	public int[][] network;
	public int[] decay;
	public int[] bias;
	public int[] frequency;
	public int[] radPower;
	public byte[] pixels;
	public int sampleFactor;
	public int lastIndex;
	
	public ColorQuantizer(byte[] pixels, int length, int sampleFactor) {
		decay = new int[256];
		bias = new int[256];
		frequency = new int[256];
		radPower = new int[32];
		this.pixels = pixels;
		this.length = length;
		this.sampleFactor = sampleFactor;
		network = new int[256][];
		for (int i = 0; i < 256; i++) {
			network[i] = new int[4];
			int[] n = network[i];
			// Starts as a gray ramp scaled by 16: i*16 per channel, so 255 gives 4080. Every entry
			// starts with frequency 256.
			n[0] = n[1] = n[2] = (i << 12) / 256;
			frequency[i] = 256;
			bias[i] = 0;
		}
	}

}
