package app.qrcode;

/**
 * Picks a 256-colour palette for a picture with a self-organising network (NeuQuant): each of the
 * 256 entries is a colour that sampled pixels pull towards them and their neighbours. pixels holds
 * three bytes a pixel (red, green, blue), length bytes of them; one pixel in sampleFactor is
 * learnt from. The network works on channel values scaled by 16.
 */
public class ColorQuantizer {

	static final int NET_SIZE = 256;
	// A prime that does not divide the picture's length is the learning step, so the samples
	// spread over the whole picture.
	static final int[] PRIMES = {499, 491, 487, 503};
	static final int MIN_PICTURE_BYTES = 3 * 503;
	static final int CYCLES = 100;
	static final int NET_BIAS_SHIFT = 4;
	static final int INT_BIAS_SHIFT = 16;
	static final int GAMMA_SHIFT = 10;
	static final int BETA_SHIFT = 10;
	static final int BETA = (1 << INT_BIAS_SHIFT) >> BETA_SHIFT;
	static final int BETA_GAMMA = (1 << INT_BIAS_SHIFT) << (GAMMA_SHIFT - BETA_SHIFT);
	static final int RADIUS_BIAS_SHIFT = 6;
	static final int INIT_RADIUS = (NET_SIZE >> 3) << RADIUS_BIAS_SHIFT;
	static final int RADIUS_DEC = 30;
	static final int INIT_ALPHA = 1 << 10;
	static final int RAD_BIAS = 1 << 8;
	static final int ALPHA_RAD_BIAS = 1 << 18;
	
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

	/**
	 * Learns the palette and returns it as 768 bytes, three a colour in the pixels' channel order.
	 * map then gives each pixel's index in it.
	 */
	public byte[] process() {
		learn();
		unbias();
		buildIndex();
		return colorMap();
	}

	public void learn() {
		if (length < MIN_PICTURE_BYTES) {
			sampleFactor = 1;
		}
		int alphaDecrease = 30 + (sampleFactor - 1) / 3;
		int samples = length / (3 * sampleFactor);
		int delta = Math.max(1, samples / CYCLES);
		int alpha = INIT_ALPHA;
		int radius = INIT_RADIUS;
		int rad = setRadPower(radius, alpha);
		int step = 3;
		if (length >= MIN_PICTURE_BYTES) {
			int p = 0;
			while (p < PRIMES.length - 1 && length % PRIMES[p] == 0) {
				p++;
			}
			step = 3 * PRIMES[p];
		}
		int pix = 0;
		for (int i = 1; i <= samples; i++) {
			int c0 = (pixels[pix] & 0xff) << NET_BIAS_SHIFT;
			int c1 = (pixels[pix + 1] & 0xff) << NET_BIAS_SHIFT;
			int c2 = (pixels[pix + 2] & 0xff) << NET_BIAS_SHIFT;
			int j = contest(c0, c1, c2);
			alter(network[j], alpha, INIT_ALPHA, c0, c1, c2);
			// Neighbours in the network move less the further they are from the winner.
			for (int m = 1; m < rad; m++) {
				if (j + m < NET_SIZE) {
					alter(network[j + m], radPower[m], ALPHA_RAD_BIAS, c0, c1, c2);
				}
				if (j - m >= 0) {
					alter(network[j - m], radPower[m], ALPHA_RAD_BIAS, c0, c1, c2);
				}
			}
			pix += step;
			if (pix >= length) {
				pix -= length;
			}
			if (i % delta == 0) {
				alpha -= alpha / alphaDecrease;
				radius -= radius / RADIUS_DEC;
				rad = setRadPower(radius, alpha);
			}
		}
	}

	/**
	 * Fills radPower with the pull at each distance inside the radius, and returns the radius in
	 * entries (0 when at most 1).
	 */
	int setRadPower(int radius, int alpha) {
		int rad = radius >> RADIUS_BIAS_SHIFT;
		if (rad <= 1) {
			return 0;
		}
		for (int i = 0; i < rad; i++) {
			radPower[i] = alpha * (((rad * rad - i * i) * RAD_BIAS) / (rad * rad));
		}
		return rad;
	}

	static void alter(int[] n, int alpha, int scale, int c0, int c1, int c2) {
		n[0] -= (alpha * (n[0] - c0)) / scale;
		n[1] -= (alpha * (n[1] - c1)) / scale;
		n[2] -= (alpha * (n[2] - c2)) / scale;
	}

	/**
	 * Returns the entry that learns this colour: the nearest, less a bias against entries that win
	 * often, so that every entry ends up used. frequency and bias track how often each one wins.
	 */
	public int contest(int c0, int c1, int c2) {
		int bestDist = Integer.MAX_VALUE;
		int bestBiasDist = Integer.MAX_VALUE;
		int bestPos = -1;
		int bestBiasPos = -1;
		for (int i = 0; i < NET_SIZE; i++) {
			int[] n = network[i];
			int dist = distance(n, c0, c1, c2);
			if (dist < bestDist) {
				bestDist = dist;
				bestPos = i;
			}
			int biasDist = dist - (bias[i] >> (INT_BIAS_SHIFT - NET_BIAS_SHIFT));
			if (biasDist < bestBiasDist) {
				bestBiasDist = biasDist;
				bestBiasPos = i;
			}
			int betaFreq = frequency[i] >> BETA_SHIFT;
			frequency[i] -= betaFreq;
			bias[i] += betaFreq << GAMMA_SHIFT;
		}
		frequency[bestPos] += BETA;
		bias[bestPos] -= BETA_GAMMA;
		return bestBiasPos;
	}

	/**
	 * Scales the entries back to 0..255 and numbers them: n[3] is an entry's palette index.
	 */
	public void unbias() {
		for (int i = 0; i < NET_SIZE; i++) {
			int[] n = network[i];
			for (int c = 0; c < 3; c++) {
				n[c] >>= NET_BIAS_SHIFT;
			}
			n[3] = i;
		}
	}

	/**
	 * Sorts the entries by their middle channel, and fills decay with, for each middle value, the
	 * position where map starts looking.
	 */
	public void buildIndex() {
		int previous = 0;
		int start = 0;
		for (int i = 0; i < NET_SIZE; i++) {
			int smallest = i;
			for (int j = i + 1; j < NET_SIZE; j++) {
				if (network[j][1] < network[smallest][1]) {
					smallest = j;
				}
			}
			int[] n = network[smallest];
			network[smallest] = network[i];
			network[i] = n;
			if (n[1] != previous) {
				decay[previous] = (start + i) >> 1;
				for (int j = previous + 1; j < n[1]; j++) {
					decay[j] = i;
				}
				previous = n[1];
				start = i;
			}
		}
		decay[previous] = (start + NET_SIZE - 1) >> 1;
		for (int j = previous + 1; j < 256; j++) {
			decay[j] = NET_SIZE - 1;
		}
	}

	public byte[] colorMap() {
		byte[] map = new byte[3 * NET_SIZE];
		for (int[] n : network) {
			map[3 * n[3]] = (byte) n[0];
			map[3 * n[3] + 1] = (byte) n[1];
			map[3 * n[3] + 2] = (byte) n[2];
		}
		return map;
	}

	/**
	 * Palette index of the entry nearest to this colour (0..255 a channel). The search runs up and
	 * down from the entries of the same middle value, and stops on each side where the middle
	 * channel alone is as far as the best found.
	 */
	public int map(int c0, int c1, int c2) {
		int bestDist = Integer.MAX_VALUE;
		int best = -1;
		for (int dir = 1; dir >= -1; dir -= 2) {
			int i = (dir > 0) ? decay[c1] : decay[c1] - 1;
			for (; i >= 0 && i < NET_SIZE && Math.abs(network[i][1] - c1) < bestDist; i += dir) {
				int dist = distance(network[i], c0, c1, c2);
				if (dist < bestDist) {
					bestDist = dist;
					best = network[i][3];
				}
			}
		}
		return best;
	}

	static int distance(int[] n, int c0, int c1, int c2) {
		return Math.abs(n[0] - c0) + Math.abs(n[1] - c1) + Math.abs(n[2] - c2);
	}

}