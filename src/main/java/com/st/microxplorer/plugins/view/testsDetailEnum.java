/*
 * Holds a fixed catalogue of descriptive text for memory tests, one enum constant per test, each
 * carrying eleven strings that callers read back through plain getters. Each constant passes its
 * strings by position to the single constructor, which stores them in final fields. Nothing is
 * computed, parsed or changed afterwards, so every caller sees the same values. Besides the
 * individual bus, region and pattern tests, the constants include a blank placeholder, an entry
 * standing for the whole suite, two procedure-style entries for clock and timing-margin checks,
 * and a group of short entries whose descriptive slots are mostly empty.
 */
package com.st.microxplorer.plugins.view;

/**
 * values() returns the constants in declaration order, and ordinal() follows the same order.
 * Inserting, removing or moving a constant therefore renumbers every later one, which changes any
 * index or stored ordinal a caller derived from this list. Lookups with valueOf() need the
 * identifier, such as CHECKER_BOARD, not the display text held in the name field.
 */
public enum testsDetailEnum {
	/**
	 * EMPTY passes a zero-length string in all eleven slots, so every getter on it returns an
	 * empty string rather than null. The constants that follow pass arguments in constructor
	 * order: name, purpose, test sequence, three parameter descriptions, restrictions, interest,
	 * failure type, possible root cause and comments. A parameter slot is not tied to one kind of
	 * parameter. DATA_BUS_WALKING_0 puts Address in param1 and Loop in param2, while
	 * BLOCK_SEQUENTIAL puts Size in param1 and Address in param3, and NOISE_BURST puts Pattern in
	 * param3. Most parameter texts begin with a bracketed tag such as [Address] that names the
	 * parameter.
	 */
	EMPTY("","","","","","","","","","","")
	,ALL("All"
			,"Execute the following tests: Simple DataBus, DataBusWalking0, DataBusWalking1, AddressBus, MemDevice, SimultaneousSwitchingOutput, Noise, NoiseBurst, Random, FrequencyPatterns, BlockSequential, Checkerboard, BitSpread, BitFlip, WalkingOnes, WalkingZeroes."
			,"","","","","","","","","")

	,SIMPLE_DATA_BUS("Simple DataBus"
			,"Verifies each data bus signal can be driven high at given address."
			,"Test the data bus wiring in a memory region by performing a walking 1's test at a fixed address within that region."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"","","If the data bus splits as it makes its way to more than one memory chip, you will need to perform the data bus test at multiple addresses, one within each chip."
			,"Very basic test to be executed first to make sure the data bus is clean from connection issues."
			,"Catastrophic failure"
			,"Several causes possible: board or component defect,  wrong connections, wrong configuration .etc running test multiple time and checking " +
			"error location and whether error is constant or intermitant should help identify the cause. This test is help to localize data line failing due to bad wiring."
			,"By default 32 bits are written and read back (even if 16 bits bus width is used). During test, data Cache is disabled. Instruction Cache enabled.")

	,DATA_BUS_WALKING_0("DataBusWalking0"
			,"Verifies each data bus signal can be driven low."
			,"Writes patterns with \u2018moving\u2019 0 on a 32 data bus width. Example: write \u201811111111111111111111111111111110\u2019 at given" +
			" address, read back given address and check the pattern is OK. Write then \u201811111111111111111111111111111101\u2019 at given address, read " +
			"back given address and check the pattern is OK, and so on."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times. Verdict OK if all tests are OK, KO otherwise."
			,""
			,"If the data bus splits as it makes its way to more than one memory chip, you will need to perform the data bus test at multiple addresses, one within each chip."
			,"Very basic test to be executed first to make sure the data bus is clean from connection issues."
			,"Catastrophic failure"
			,"Several causes possible: board or component defect, wrong connections, wrong configuration .etc running " +
					"test multiple time and checking error location and whether error is constant or intermitant should help identify the cause."
			,"By default 32 bits are written and read back (even if 16bits bus width is used). During test, data Cache is disabled. Instruction Cache enabled. Test to be executed in conjunction with DataBusWalking1.")

	,DATA_BUS_WALKING_1("DataBusWalking1"
			,"Verifies each data bus signal can be driven high."
			,"Writes patterns with \u2018moving\u2019 1 on a 32 data bus width. Example: write \u201800000000000000000000000000000001\u2019 at " +
			"given address, read back given address and check the pattern is OK. Write then \u201800000000000000000000000000000010\u2019 at given address, read" +
			" back given address and check the pattern is OK, and so on."
			,"[Address] The memory address where the test is executed. All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times. Verdict OK if all tests are OK, KO otherwise."
			,""
			,"If the data bus splits as it makes its way to more than one memory chip, you will need to perform the data bus test at multiple addresses, one within each chip."
			,"Very basic test to be executed first to make sure the data bus is clean from connection issues."
			,"Catastrophic failure"
			,"Several causes possible: board or component defect, wrong connections, wrong configuration .etc running " +
					"test multiple time and checking error location and whether error is constant or intermitant should help identify the cause."
			,"By default 32 bits are written and read back (even if 16bits bus width is used). During test, data Cache is disabled. Instruction Cache enabled. Test to be executed in conjunction with DataBusWalking0.")

	,ADDRESS_BUS("AddressBus"
			,"Verifies each address bus line in a memory region by performing a walking 1 test on the relevant address bits and checking for aliasing."
			,"Write first pattern (0xAAAAAAAA) at each 2^n address line and read pattern back. Write second pattern (0x55555555)" +
			" at each 2^n address line and read pattern back."
			,"[Address] The memory address where the test is executed. All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Size] The decimal value indicating the maximum address to be tested. \u2018size\u2019 should be equal " +
			"to 2^n where n is the number of address bits we want to test."
			,"","For best results, the selected base address should have enough LSB 0's to guarantee single address bit changes. " +
			"For example, to test a 64-Kbyte region, select a base address on a 64-Kbyte boundary. Also, select the region size as a power of 2."
			,"Tests that each address line to DDR can be set high and low, and that no address lines are shorted, stuck high, or stuck low."
			,"Catastrophic failure"
			,"Root cause is size configuration or address mapper unless a defect on address bus; check configuration and DDRCTRL ADDRMAPx register values memory adresses overlap could be also a root cause."
			,"When KO, test returns the first address at which an aliasing problem was detected during test, data Cache is disabled. Instruction Cache enabled.")

	,MEM_DEVICE("MemDevice"
			,"Perform read and writes over an entire memory region. Each data bit is written and read back with 0 and 1 value."
			,"Perform write over the entire region [addr to addr+size] with a pattern being a loop counter. Perform read and" +
			" check pattern is correctly read. Perform write over the entire region with a 1\u2019s complement original " +
			"pattern. Perform read and check 1\u2019s complement pattern is correctly read."
			,"[Address] The memory address where the test is executed. All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Size] The byte size of the region to test. Size should be a multiple of 4 (read/writes are performed on " +
			"u32) with minimal value equal to 4 \u2013 Size can be up to DDR size."
			,"", "None"
			,"Check all memory is accessed and can be read/write \u2013 with bit flip on value written."
			,"Sporadic failure"
			,"This test is an integrity test, it may be run on large regions eventually the whole DDR. A fixed error is a " +
			"symptom of a local defect (whether DDR of specific address/bit) intermittent error is symptom of drastic signal" +
			" integrity issue (possible due to a wrong configuration) this test is expected to run long serie of write and read" +
			" burst and important traffic."
			,"Long test, to be executed at least once during project when KO, test returns the first address when a read is" +
			" different from the written pattern during test, data Cache is disabled. Instruction Cache enabled.")

	,SIMULTANEOUS_SWITCHING_OUTPUT("SimultaneousSwitchingOutput"
			,"Stress the data bus over an address range by doing Simultaneous Switching Output. Writes pseudo-ramdom value and read back value"
			,"The CPU writes to each address in the given range. For each bit, first the CPU holds the bit at 1 while " +
			"toggling the other bits, and then the CPU holds the bit at 0 while toggling the other bits. After each write, " +
			"the CPU reads the address that was written to verify that it contains the correct data."
			,"[Address] The memory address where the test is executed. All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Size] The byte size of the region to test. Size should be a multiple of 4 (read/writes are performed on " +
			"u32) with minimal value equal to 4 \u2013 Size can be up to DDR size."
			,"", "None"
			,"This is a stress test for a specific address region."
			,"Sporadic failure"
			,"Intermittent errors is symptom of signal integrity issue on DQ bus. Has the PCB guidelines have been followed? Error at specific byte ( bit lane by checking " +
			"error pattern and location is essential) may be solved by PHY tuning (DQ bit deskew, or DQS eye) it may be possible to 'alleviate' issue by changing Impedance/ODT " +
			"at DDRPHY or DDR using ZPROG or Mode register. Run ZCAL again in case a change in environmental contons. Revisiting configuration parameters, try lower clock frequency."
			,"")

	,NOISE("Noise"
			,"Verifies r/w of specific pattern"
			,"Verifies r/w while forcing switching of all data bus lines. Optimized 4 iteration write/read/write/read cycles. Use Pattern and inversed Pattern values."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Pattern] The 32 bits Pattern to be used for read / write operations."
			,"", "None"
			,"Tests the data bus for noise related issues by forcing high frequency read/write operation of Pattern and inversed Pattern."
			,"Sporadic failure"
			,"This test is using random pattern and intense read/write activity it is intended to capture exclusive errors due to timing marginalities intermittent errors is symptom of a " +
			"timing marginality error at specific byte ( bit lane by checking error pattern and location is essential) may be solved by PHY tuninhg (DQ bit deskew, or DQS eye) it may be " +
			"possible to 'alleviate' issue by changing Impedance/ODT at DDRPHY or DDR using ZPROG or Mode register. Run ZCAL in case of change in environmental conditions. Revisit configuration " +
			"parameters. Try lower clock frequency."
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,NOISE_BURST("NoiseBurst"
			,"Verifies r/w while forcing switching of all data bus lines."
			,"Optimized write loop witrh store multiple to use burst for pattern and inversed pattern."
			,"[Address] The memory address where the test is executed. All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Size] The byte size of the region to test. Size should be a multiple of 4 (read/writes are performed on " +
			"u32) with minimal value equal to 4 \u2013 Size can be up to DDR size."
			,"[Pattern] The 32 bits Pattern to be used for read / write operations."
			, "None"
			,"Tests the data bus for noise related issues by forcing high frequency read/write operation of Pattern and inversed Pattern."
			,"Sporadic failure"
			,"Complementing Noise test w/ random pattern and more intense activity, same solution as with Noise test"
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,RANDOM("Random"
			,"Verifies r/w with pseudo-ramdom value on one region."
			,"Write the region (individual access), memcopy to the 2nd region (try to use burst), verify the 2 regions."
			,"[Address] The memory address where the test is executed. All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times. Verdict OK if all tests are OK, KO otherwise."
			, "[Size] The decimal value indicating the maximum address to be tested, as the test copy a \u2018size\u2019/2 buffer" +
			" with random content from \u2018address\u2019 to \u2018address\u2019 + \u2018size\u2019 / 2. \u2018size\u2019 need to be 8 bytes aligned to allow word-aligned access."
			,"None", ""
			,"Sporadic failure"
			,"Complementing Noise test  w/ random pattern and more intense activity, same solution as with Noise test"
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,FREQUENCY_SELECTIVE_PATTERN("FrequencySelectivePattern"
			,"Stress data bus by performing successive Write 8-word burst operations using  Mostly Zero/One patterns and " +
			"frequency divider patterns (F/1,  F/2,  F/4) for 16 and 32 data bus width."
			,"Write Mostly Zero/One and F/n patterns (array of 8 u32) for 1024 loop and check results."
			+ " All write operations uses 8-word burst in order to reach required data bus frequency."
			,"", "", "" ,"No address as input."
			,"This test covers patterns frequency that could impact system stability."
			,"Sporadic failure"
			,"Failure could be synonym of power integrity issues. It may be possible to 'alleviate' issue by changing Impedance/ODT at DDRPHY or DDR using" +
			" ZPROG or Mode register or update power hardware design."
			,"")

	,BLOCK_SEQUENTIAL("BlockSequential"
			,"This is the 'famous' user-space memory tester adapted to run on U-Boot. This test mainly catch bits which are dependent on the current values of surrounding bits in either the same word32, or in the preceding and succeeding word32s."
			,"Apply Block Sequential (4 byte increment in //) for two memory zones and compare values."
			,"[Size] The decimal value indicating the maximum address to be tested. \u2018size\u2019 should be equal " +
			"to 2^n where n is the number of address bits we want to test"
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]"
			, "None"
			,"It is very effective at finding intermittent and non-deterministic faults. These tests mainly catch flaky bits, which may or not hold a true value."
			,"Sporadic failure"
			,"Complementing SimultaneousSwitchingOutput test w/ random pattern and more intense activity, same solution as with SimultaneousSwitchingOutput test."
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,CHECKER_BOARD("Checkerboard"
			,"This is the 'famous' user-space memory tester adapted to run on U-Boot. This test mainly catch bits which are dependent on the current values of surrounding bits in either the same word32, or in the preceding and succeeding word32s."
			,"It executes the following tests: Checkerboard: It apply specific patterns for two memory zones and compare data."
			,"[Size] The decimal value indicating the maximum address to be tested. \u2018size\u2019 should be equal " +
			"to 2^n where n is the number of address bits we want to test."
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times. Verdict OK if all tests are OK, KO otherwise."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			, "None"
			,"It is very effective at finding intermittent and non-deterministic faults."
			,"Sporadic failure"
			,"Complementing Noise test  w/ random pattern and more intense activity, same solution as with Noise test."
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,BIT_SPREAD("BitSpread"
			,"This is the 'famous' user-space memory tester adapted to run on U-Boot. This test mainly catch bits which are dependent on the current values of surrounding bits in either the same word32, or in the preceding and succeeding word32s."
			,"It executes the following tests: Bit Spread: It apply specific patterns for two memory zone and compare data."
			,"[Size] The decimal value indicating the maximum address to be tested. \u2018size\u2019 should be equal " +
			"to 2^n where n is the number of address bits we want to test."
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times. Verdict OK if all tests are OK, KO otherwise."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			, "None"
			,"It is very effective at finding intermittent and non-deterministic faults."
			,"Sporadic failure"
			,"Complementing Noise test w/ random pattern and more intense activity, same solution as with Noise test."
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,BIT_FLIP("BitFlip"
			,"This is the 'famous' user-space memory tester adapted to run on U-Boot. This test mainly catch bits which are dependent on the current values of surrounding bits in either the same word32, or in the preceding and succeeding word32s."
			,"It executes the following tests: Bit Flip: It apply specific patterns for two memory zone and compare data."
			,"[Size] The decimal value indicating the maximum address to be tested. \u2018size\u2019 should be equal " +
			"to 2^n where n is the number of address bits we want to test."
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times. Verdict OK if all tests are OK, KO otherwise."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			, "None"
			,"It is very effective at finding intermittent and non-deterministic faults."
			,"Sporadic failure"
			,"Complementing Noise test w/ random pattern and more intense activity, same solution as with Noise test."
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,WALKING_ONES("WalkingOnes"
			,"This is the 'famous' user-space memory tester adapted to run on U-Boot. This test mainly catch bits which are dependent on the current values of surrounding bits in either the same word32, or in the preceding and succeeding word32s."
			,"It executes the following tests: Walking Ones: It apply specific patterns for two memory zone and compare data."
			,"[Size] The decimal value indicating the maximum address to be tested. \u2018size\u2019 should be equal " +
			"to 2^n where n is the number of address bits we want to test."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			,"", "None"
			,"It is very effective at finding intermittent and non-deterministic faults."
			,"Sporadic failure"
			,"Complementing Noise test w/ random pattern and more intense activity,same solution as with Noise test."
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,WALKING_ZEROES("WalkingZeroes"
			,"This is the 'famous' user-space memory tester adapted to run on U-Boot. This test mainly catch bits which are dependent on the current values of surrounding bits in either the same word32, or in the preceding and succeeding word32s."
			,"It executes the following tests: Walking Zeroes: It apply specific patterns for two memory zone and compare data."
			,"[Size] The decimal value indicating the maximum address to be tested. \u2018size\u2019 should be equal " +
			"to 2^n where n is the number of address bits we want to test."
			,"[Loop] Number of test iteration before verdict. Same test is repeated [Loop] times. Verdict OK if all tests are OK, KO otherwise."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]."
			, "None"
			,"It is very effective at finding intermittent and non-deterministic faults."
			,"Sporadic failure"
			,"Complementing Noise test w/ random pattern and more intense activity,same solution as with Noise test"
			,"During test, data Cache is disabled. Instruction Cache enabled.")

	,OVERCLOCKING("Overclocking (5%) test"
			,"Run Level1 intensive tests with DDR clock increase by ~5% (up to 30 Mhz)."
			,"1- boot to u-boot DDR interactive mode with default frequency.\n2- Set DDR overclocked frequency (+5%) (overclocked values should be supported by U-boot).\n" +
			"3- Execute DDR init (reset/phy_init/controller_init) => step0 to step 3. Note: Do not execute optional DQSTRN (DQS delay tuning) during this test. It's recommended to keep 533Mhz settings.\n" +
			"4- Execute all intensive tests and check for errors."
			,"Keep  default intensive tests parameters. Done with frequency change only, all  configuration prameters including CL/CWL and refresh are not modified."
			,"Keep  default intensive tests parameters."
			,"Keep  default intensive tests parameters."
			,"", "", "", ""
			,"FAIL: some occasional fails indicates marginalities, recording event bit/byte can be used to identify the marginal timing DQ or byte lane or possible cause (impedance matching). " +
			"PASS: If no fail are observed, 5% margin gives good confidence  in > ~20pS timing margin at 533Mhz which is fair.")

	,CHECK_DQS_TIMINGS_MARGINS("Check DQS timings margins"
			,"Accurate delays and matching of DQ/DQS is critical, optional DQ/DQS tuning  DQ pin deskew and DQS centering can be done during bring up; The values of DXnDQSTR and DXnDQTR are  saved and resotred during DDR startup. " +
			"Timing marginalities may be spotted by changing fine steps on DQS for all lanes. Run intensive tests with DXnDQSTR.DQSDLY and DXnDQSnDQSTR.DQSNDLY decreased by 1 step (step coded from -3 to +4) (to reduce set up by 13-20pS). " +
			"Run intensive tests with DXnDQSTR.DQSDLY and DXnDQSnDQSTR.DQSNDLY increased by 1 step (step coded from -3 to +4) (to reduce hold by 13-20pS)"
			,"1- Run u-boot DDR interactive mode.\n2- Execute DDR init (phy_init/controller_init) => step0 to step3.\n" +
			"3- Read DXnDQSTR.DQSDLY[22:20] and DXnDQSnDQSTR.DQSNDLY[25:23]regiters: values (from O to 7  equivalent to step  from -3 to +4 ).\n" +
			"4- Decrease  DXnDQSTR.DQSDLY[22:20] and DXnDQSnDQSTR.DQSNDLY[25:23] by 1 step if possible ( to apply for all byte lanes).\n" +
			"5- Execute all intensive tests and check for errors.\n" +
			"6-Read  DXnDQSTR.DQSDLY[22:20] and DXnDQSnDQSTR.DQSNDLY[25:23]regiters: values (from O to 7  equivalent to step  from -3 to +4 ).\n" +
			"7- increase  DXnDQSTR.DQSDLY[22:20] and DXnDQSnDQSTR.DQSNDLY[25:23] by 2 step if possible ( to apply for all byte lanes).\n" +
			"8- Execute all intensive tests and check for errors"
			,"Keep default intensive tests parameters."
			,"Keep default intensive tests parameters."
			,"Keep default intensive tests parameters."
			,"", "", "", ""
			,"FAIL: some occasional fails indicates marginalities or possible cause (impedance matching). PASS: If no fail are observed, we have good confidence in timing margin.")

	,INFINITE_READ("infinite read"
			,"Perform infinite read for a specific address."
			,"Continuous read the same pattern at the same address."
			,"[Address] The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]"
			,"", "", "No results check."
			,"Separate read burst from write burst for Debug purpose."
			,"Catastophic failure"
			,"", "")

	,INFINITE_WRITE("infinite write"
			,"Perform infinite write access to DDR for a specific address."
			,"Continuous write the same pattern (0xA5A5AA55) at the same address."
			,"[Address]  The memory address where the test is executed. " +
			"All writes and reads are performed on this address. The given address should be located in the DDR memory region [DDR base address, DDR base address + DDR size]"
			,"", "", "No results check."
			,"Separate write burst from write burst for Debug purpose."
			,"Catastophic failure"
			,"", "")

	,BASIC_RW_TEST("basic r/w test", "basic several read write access", "", "", "", "", "ACME INTERNAL TEST", "", "", "", "ACME INTERNAL TEST")
	,INFINITE_READ_FOR_JEDEC_TEST("infinite read for jedec test", "infinite read for jedec", "", "", "", "", "ACME INTERNAL TEST", "", "", "", "ACME INTERNAL TEST")
	,INFINITE_WRITE_FOR_JEDEC_TEST("infinite write for jedec test", "infinite write for jedec", "", "", "", "", "ACME INTERNAL TEST", "", "", "", "ACME INTERNAL TEST")
	,INFINITE_WRITE_FOR_JEDEC_NO_READ("infinite write for jedec / no read", "infinite write for jedec without read", "", "", "", "", "ACME INTERNAL TEST", "", "", "", "ACME INTERNAL TEST")
	,INFINITE_WRITE_FOR_JEDEC_TEST_16Bit("infinite write for jedec test 16 bit", "infinite write for jedec 16 bit", "", "", "", "", "ACME INTERNAL TEST", "", "", "", "ACME INTERNAL TEST")
	,INFINITE_WRITE_WIDTH_JEDEC_PATTERN_AND_CHECK_DDR("infinite write with jedec pattern + check DDR", "", "", "", "", "", "ACME INTERNAL TEST", "", "", "", "ACME INTERNAL TEST")
	,INFINITE_WRITE_WITH_JEDEC_PATTERN_16Bits_AND_CHECK_DDR("infinite write with jedec pattern 16 bits+ check DDR", "", "", "", "", "", "ACME INTERNAL TEST", "", "", "", "ACME INTERNAL TEST")
			;

	/**
	 * Display text for the test, which is not always derived from the constant identifier.
	 * OVERCLOCKING holds "Overclocking (5%) test", and the last constants hold lowercase phrases
	 * with spaces. Reading it through getName() gives this text, whereas the inherited name()
	 * gives the identifier.
	 */
	private final String name;
	/**
	 * One-line summary of what the test checks. ALL uses this slot to list the tests the suite
	 * runs. EMPTY and two of the last constants leave it empty.
	 */
	private final String purpose;
	/**
	 * Describes how the test runs, sometimes with example bit patterns. OVERCLOCKING and
	 * CHECK_DQS_TIMINGS_MARGINS hold numbered steps separated by newline characters, so any
	 * display must keep line breaks for those steps to show one per line. Several constants,
	 * including ALL and the final group, leave this slot empty.
	 */
	private final String testSequence;
	/**
	 * First parameter description, in whatever order a given constant chose. It is an empty string
	 * when the test takes no parameter in this slot, as with ALL and the final group.
	 */
	private final String param1;
	/**
	 * Second parameter description. SIMPLE_DATA_BUS leaves it empty because that test takes only
	 * an address. ADDRESS_BUS and MEM_DEVICE use it for a size. Several walking and pseudo-random
	 * tests use it for a loop count.
	 */
	private final String param2;
	/**
	 * Third parameter description. It is filled only where a test takes three inputs, such as
	 * NOISE_BURST with a pattern, RANDOM with a size, and the block, checkerboard, bit spread, bit
	 * flip and walking-zeroes entries with an address. Elsewhere it is empty.
	 */
	private final String param3;
	/**
	 * Restriction or limitation text. Values range from a note that a split data bus needs one run
	 * per chip, to the literal "None", to "No address as input." for FREQUENCY_SELECTIVE_PATTERN.
	 * In RANDOM this slot holds "None" and the interest slot after it is empty.
	 */
	private final String restrictionLimitations;
	/**
	 * Text on why the test is worth running, for example that the data bus tests are basic checks
	 * to run first. Empty for ALL, RANDOM, the two procedure entries and the final group.
	 */
	private final String interest;
	/**
	 * Short severity label such as "Catastrophic failure" or "Sporadic failure". No normalisation
	 * happens here, so code that compares against these labels must match the stored text exactly,
	 * character for character.
	 */
	private final String failureType;
	/**
	 * Guidance on what a failure may indicate and what to adjust. Several entries refer to the
	 * Noise or SimultaneousSwitchingOutput text instead of repeating it, so changing one entry's
	 * guidance can leave the referring entries pointing at different advice.
	 */
	private final String possibleFailureRootCause;
	/**
	 * Free-form notes, most often on cache state during the test or on which related test to pair
	 * with it. For OVERCLOCKING and CHECK_DQS_TIMINGS_MARGINS this slot carries the PASS and FAIL
	 * interpretation rather than a cache note.
	 */
	private final String comments;


	/**
	 * Enum constructors are implicitly private, so only the constant list above calls this one.
	 * All eleven arguments are Strings matched by position, so swapping two arguments still
	 * compiles and simply moves text into the wrong getter. Adding, removing or reordering a
	 * parameter means editing every constant in the same order. No argument is checked for null;
	 * each constant passes literals or literal concatenations, so no field ends up null.
	 */
	testsDetailEnum(final String name, final String purpose, final String testSequence, final String param1
			, final String param2, final String param3, final String restrictionLimitations
			, final String interest, final String failureType, final String possibleFailureRootCause
			, final String comments){
		// Plain assignments with no trimming, validation or copying beyond the reference. Text is
		// kept exactly as written, including embedded newlines and the curly quotes and dashes
		// written as Unicode escapes in the source.
		this.name = name;
		this.purpose = purpose;
		this.testSequence = testSequence;
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
		this.restrictionLimitations = restrictionLimitations;
		this.interest = interest;
		this.failureType = failureType;
		this.possibleFailureRootCause = possibleFailureRootCause;
		this.comments = comments;
	}

	/**
	 * Returns the display text, not the enum identifier. For ALL it returns "All" while name()
	 * returns "ALL". For the final group it returns phrases that cannot be passed to valueOf().
	 */
	public String getName() {
		return name;
	}
	/**
	 * Returns the stored summary unchanged. It is an empty string, never null, when a constant
	 * gives no purpose.
	 */
	public String getPurpose() {
		return purpose;
	}
	/**
	 * Returns the sequence text as stored. For the two procedure entries it contains newline
	 * characters between numbered steps.
	 */
	public String getTestSequence() {
		return testSequence;
	}
	/**
	 * Returns the first parameter slot. Because slot order differs between constants, a caller
	 * that needs the address description must check the bracketed tag in the text rather than
	 * assume param1 holds it.
	 */
	public String getParam1() {
		return param1;
	}
	/**
	 * Returns the second parameter slot. An empty string means the test has no second parameter in
	 * this slot.
	 */
	public String getParam2() {
		return param2;
	}
	/**
	 * Returns the third parameter slot, which is empty for most tests that take fewer than three
	 * inputs.
	 */
	public String getParam3() {
		return param3;
	}
	/**
	 * Returns the restriction text, which may be "None", a real caveat, or an empty string.
	 */
	public String getRestrictionLimitations() {
		return restrictionLimitations;
	}
	/**
	 * Returns the interest text. It is empty for several constants, so a display should not assume
	 * every test has one.
	 */
	public String getInterest() {
		return interest;
	}
	/**
	 * Returns the severity label exactly as stored, with no mapping to any structured value.
	 */
	public String getFailureType() {
		return failureType;
	}
	/**
	 * Returns root-cause guidance. It may be empty, or may defer to another test's entry by name.
	 */
	public String getPossibleFailureRootCause() {
		return possibleFailureRootCause;
	}
	/**
	 * Returns the closing notes. For the final group this slot repeats the same fixed tag text as
	 * the restriction slot.
	 */
	public String getComments() {
		return comments;
	}
}
