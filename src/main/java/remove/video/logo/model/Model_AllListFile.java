/*
 * Holds one video's listing data as six strings: its name, a content path and an original path,
 * its bucket name, the date added and the size. Each is returned by its own getter exactly as
 * stored, with no parsing or formatting.
 */
package remove.video.logo.model;

/**
 * Fields are assigned only in the constructor and stored unchecked, so null values pass through.
 */
public class Model_AllListFile {

	private String File_name,File_content_path,File_Original_path;
	private String Bucket_name,Date_Added,File_size;

	/**
	 * All six parameters are Strings, so a caller that swaps two of them still compiles; the order
	 * here is the one to follow.
	 */
	public Model_AllListFile(String file_name,String file_content_path,String original_path,
							 String bucket_name,String date_added,String file_size) {
		
		File_name = file_name;
		File_content_path = file_content_path;
		File_Original_path = original_path;
		Bucket_name = bucket_name;
		Date_Added = date_added;
		File_size = file_size;
	}


	public String getFile_name() {
		return File_name;
	}


	public String getFile_Content_path() {
		return File_content_path;
	}
	

	public String getFile_Original_path() {
		return File_Original_path;
	}

	public String getBucket_name() {
		return Bucket_name;
	}

	public String getDate_Added() {
		return Date_Added;
	}

	public String getFile_size() {
		return File_size;
	}
}
